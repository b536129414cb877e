package geeta.apps.heartswallpapersforchat.adapter;

import android.support.v4.widget.SwipeRefreshLayout;

class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final WallpaperGridFragment fragment;

    RefreshListener(WallpaperGridFragment wallpaperGridFragment) {
        fragment = wallpaperGridFragment;
    }

    @Override
    public void onRefresh() {
        // Starts again from the first page, so the loaded pictures are not appended a second time.
        // Passes false so the centre spinner stays hidden while the swipe indicator is showing.
        fragment.currentPage = 0;
        fragment.photoItems.clear();
        fragment.loadPage(false);
    }
}
