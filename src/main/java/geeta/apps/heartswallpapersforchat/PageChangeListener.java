package geeta.apps.heartswallpapersforchat;

class PageChangeListener implements android.support.v4.view.ap {
    final WallpapersActivity activity;

    PageChangeListener(WallpapersActivity activity) {
        this.activity = activity;
    }

    public void a(int i) {
    }

    public void a(int i, float f, int i2) {
    }

    /**
     * Records index i as the current position and rebuilds the options menu to match it.
     */
    public void b(int i) {
        activity.currentPosition = i;
        activity.supportInvalidateOptionsMenu();
    }
}
