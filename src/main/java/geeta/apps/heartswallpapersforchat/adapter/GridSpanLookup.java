/*
 * Tells the grid how many columns each position spans from the adapter's view type: type 0 takes
 * one column, and type 1 takes all spanCount columns, for example 2 in portrait.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.support.v7.widget.GridLayoutManager;

class GridSpanLookup extends GridLayoutManager.SpanSizeLookup {
    final WallpaperGridFragment fragment;

    GridSpanLookup(WallpaperGridFragment wallpaperGridFragment) {
        fragment = wallpaperGridFragment;
    }

    @Override
    public int getSpanSize(int position) {
        // Read through fragment.adapter on each call, so it follows whichever adapter is currently
        // set.
        int viewType = fragment.adapter.getItemViewType(position);

        switch (viewType) {
            case 0:
                return 1;
            case 1:
                return fragment.spanCount;
        }
        return 0;
    }
}
