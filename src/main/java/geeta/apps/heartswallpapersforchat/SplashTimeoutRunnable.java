/*
 * Opens the main activity on the UI thread once the splash timer has expired.
 */
package geeta.apps.heartswallpapersforchat;

class SplashTimeoutRunnable implements Runnable {

    final SplashTimerTask timerTask;

    SplashTimeoutRunnable(SplashTimerTask timerTask) {
        this.timerTask = timerTask;
    }

    @Override
    public void run() {
        timerTask.splashActivity.openMainActivity();
    }
}
