/*
 * When an animation ends, hides the activity's overlay with INVISIBLE, so the overlay keeps its
 * layout space but is no longer drawn.
 */
package geeta.apps.heartswallpapersforchat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideOnAnimationEndListener extends AnimatorListenerAdapter {
    final WallpapersActivity activity;

    HideOnAnimationEndListener(WallpapersActivity activity) {
        this.activity = activity;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.overlay.setVisibility(View.INVISIBLE);
    }
}
