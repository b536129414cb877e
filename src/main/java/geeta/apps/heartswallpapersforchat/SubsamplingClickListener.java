package geeta.apps.heartswallpapersforchat;

import android.view.View;

/**
 * Same action as KenBurnsClickListener, but attached to the subsampling image view.
 */
class SubsamplingClickListener implements View.OnClickListener {
    final PhotoPagerAdapter adapter;

    SubsamplingClickListener(PhotoPagerAdapter photoPagerAdapter) {
        adapter = photoPagerAdapter;
    }

    @Override
    public void onClick(View v) {
        adapter.activity.toggleFullscreen();
    }
}
