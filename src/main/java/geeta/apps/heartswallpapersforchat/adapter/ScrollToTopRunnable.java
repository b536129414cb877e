/*
 * End action of the button's shrink animation: makes the scroll-to-top button GONE once it has
 * scaled to zero.
 */
package geeta.apps.heartswallpapersforchat.adapter;

import android.view.View;

class ScrollToTopRunnable implements Runnable {
    final ScrollListener scrollListener;

    ScrollToTopRunnable(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    public void run() {
        scrollListener.fragment.scrollToTopButton.setVisibility(View.GONE);
    }
}
