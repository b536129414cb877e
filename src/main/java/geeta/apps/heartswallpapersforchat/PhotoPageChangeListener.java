/*
 * Tracks the selected pager page by writing its index into the activity's currentPosition field.
 * Scroll and scroll-state events are ignored.
 */
package geeta.apps.heartswallpapersforchat;

import android.support.v4.view.ViewPager;

class PhotoPageChangeListener implements ViewPager.OnPageChangeListener {
    final PagerPhotoActivity activity;

    PhotoPageChangeListener(PagerPhotoActivity pagerPhotoActivity) {
        activity = pagerPhotoActivity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onPageScrolled(int i, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Runs each time a different page becomes the selected one.
        activity.currentPosition = position;
    }
}
