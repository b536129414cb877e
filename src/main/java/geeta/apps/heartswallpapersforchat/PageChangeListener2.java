package geeta.apps.heartswallpapersforchat;

import android.support.v4.view.ap;

/**
 * Only page selection is handled. The scroll and state callbacks are left empty.
 */
class PageChangeListener2 implements ap {
    final PagerPhotoActivity activity;

    PageChangeListener2(PagerPhotoActivity pagerPhotoActivity) {
        activity = pagerPhotoActivity;
    }

    @Override
    public void a(int state) {

    }

    @Override
    public void a(int i, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void b(int position) {
        // Keeps the activity's index in step with the visible page.
        activity.currentPosition = position;
    }
}
