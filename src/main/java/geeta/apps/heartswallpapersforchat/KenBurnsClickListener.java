/*
 * Tapping a KenBurnsView page calls toggleFullscreen on the activity reached through the adapter's
 * activity field.
 */
package geeta.apps.heartswallpapersforchat;

import android.view.View;

class KenBurnsClickListener implements View.OnClickListener {
    final PhotoPagerAdapter adapter;

    KenBurnsClickListener(PhotoPagerAdapter photoPagerAdapter) {
        adapter = photoPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleFullscreen();
    }
}
