/*
 * Animates the grid back to position 0 by aiming the fragment's shared scroller at the first item
 * and starting it on the current layout manager.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.view.View;

class ScrollToTopClickListener implements View.OnClickListener {
    final WallpaperGridFragment fragment;

    ScrollToTopClickListener(WallpaperGridFragment wallpaperGridFragment) {
        fragment = wallpaperGridFragment;
    }

    @Override
    public void onClick(View v) {
        // A SmoothScroller needs its target set before each start.
        fragment.scroller.setTargetPosition(0);
        fragment.recyclerView.getLayoutManager().startSmoothScroll(fragment.scroller);
    }
}
