/*
 * Shows a scroll-to-top button once the first visible item is at index 8 or beyond, popping it in
 * from zero scale over 200 ms. When the list scrolls back above that index, it shrinks the button
 * over 100 ms and then hides it.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

class ScrollListener extends RecyclerView.OnScrollListener {
    final WallpaperGridFragment fragment;

    ScrollListener(WallpaperGridFragment wallpaperGridFragment) {
        fragment = wallpaperGridFragment;
    }



    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


        // The cast holds for the grid because GridLayoutManager extends LinearLayoutManager; -1
        // means no item is visible, and both branches skip it.
        int index = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();

        if (index != -1 && index >= 8) {
            // The visibility check starts the pop-in only once rather than on every scroll event
            // past index 8.
            if (fragment.scrollToTopButton.getVisibility() != View.VISIBLE) {
                fragment.scrollToTopButton.setVisibility(View.VISIBLE);
                fragment.scrollToTopButton.setScaleX(0.0f);
                fragment.scrollToTopButton.setScaleY(0.0f);
                fragment.scrollToTopButton.animate().scaleY(1.0f).scaleX(1.0f).setDuration(200).start();

            }
        } else if (index != -1) {
            // When the shrink ends, ScrollToTopRunnable makes the button GONE, so the check above
            // pops it in again on the next pass.
            fragment.scrollToTopButton.animate().scaleY(0.0f).scaleX(0.0f).withEndAction(new ScrollToTopRunnable(this)).setDuration(100).start();

        }

        super.onScrolled(recyclerView, dx, dy);
    }
}
