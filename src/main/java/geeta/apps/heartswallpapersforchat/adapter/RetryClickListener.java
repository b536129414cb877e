/*
 * The retry button reloads the fragment's current page with the central spinner shown.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.view.View;

class RetryClickListener implements View.OnClickListener {
    final WallpaperGridFragment fragment;

    RetryClickListener(WallpaperGridFragment wallpaperGridFragment) {
        fragment = wallpaperGridFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.loadPage(true);
    }
}
