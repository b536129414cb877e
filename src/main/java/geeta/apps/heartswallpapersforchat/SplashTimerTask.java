/*
 * Fires when the splash timeout ends: it marks the splash paused so that a late ad stays hidden,
 * then opens the main activity.
 */
package geeta.apps.heartswallpapersforchat;

import java.util.TimerTask;

class SplashTimerTask extends TimerTask {

    final SplashActivity splashActivity;

    SplashTimerTask(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void run() {

        splashActivity.paused = true;
        // A TimerTask runs on the timer's own thread, so the switch of activity is posted to the
        // UI thread.
        splashActivity.runOnUiThread(new SplashTimeoutRunnable(this));
    }
}
