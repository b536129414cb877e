/*
 * Tracks the pager: each selected page index becomes the activity's current position, and the
 * options menu is rebuilt so its actions see that page. Scroll events are ignored.
 */
package geeta.apps.heartswallpapersforchat;

class PageChangeListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final WallpapersActivity activity;

    PageChangeListener(WallpapersActivity activity) {
        this.activity = activity;
    }

    public void onPageScrollStateChanged(int i) {
    }

    public void onPageScrolled(int i, float f, int i2) {
    }

    public void onPageSelected(int i) {
        activity.currentPosition = i;
        activity.supportInvalidateOptionsMenu();
    }
}
