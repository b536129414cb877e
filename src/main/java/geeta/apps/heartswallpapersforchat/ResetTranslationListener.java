/*
 * When an animation ends, moves the given view back to its layout position by zeroing its X and Y
 * translation, undoing any offset the animation left.
 */
package geeta.apps.heartswallpapersforchat;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class ResetTranslationListener extends AnimatorListenerAdapter {
    final WallpapersActivity activity;
    final View view;

    ResetTranslationListener(WallpapersActivity activity, View view) {
        this.activity = activity;
        this.view = view;
    }

    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.setTranslationX(0.0f);
        view.setTranslationY(0.0f);
    }
}
