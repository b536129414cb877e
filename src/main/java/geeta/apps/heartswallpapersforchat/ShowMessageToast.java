package geeta.apps.heartswallpapersforchat;

import geeta.apps.heartswallpapersforchat.extra.AppUtils;

/** Posted to the UI thread by the download tasks, whose background thread has no looper to toast on. */
class ShowMessageToast implements Runnable {
    final String message;

    ShowMessageToast(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        AppUtils.showToast(message);
    }
}
