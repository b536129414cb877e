package geeta.apps.heartswallpapersforchat.adapter;

import android.support.v4.widget.at;

class RefreshListener implements at {
    final WallpaperGridFragment fragment;

    RefreshListener(WallpaperGridFragment wallpaperGridFragment) {
        fragment = wallpaperGridFragment;
    }

    @Override
    public void a() {
        // Passes false so the centre spinner stays hidden while the swipe indicator is showing.
        fragment.loadPage(false);
    }
}
