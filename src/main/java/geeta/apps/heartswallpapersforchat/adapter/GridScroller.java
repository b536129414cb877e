/*
 * A smooth scroller that keeps LinearSmoothScroller's default behaviour; the fragment reuses one
 * instance to animate the grid back to the top.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.content.Context;
import android.support.v7.widget.LinearSmoothScroller;

class GridScroller extends LinearSmoothScroller {
    final WallpaperGridFragment fragment;

    GridScroller(WallpaperGridFragment wallpaperGridFragment, Context context) {
        super(context);
        fragment = wallpaperGridFragment;
    }
}
