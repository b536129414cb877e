/*
 * Reacts to the splash screen's interstitial ad. If the ad loads while the splash is still active,
 * it cancels the fallback timer and shows the ad; closing the ad opens the main activity.
 */
package geeta.apps.heartswallpapersforchat;

class SplashAdListener extends com.google.android.gms.ads.AdListener {

    final SplashActivity splashActivity;

    SplashAdListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void onAdLoaded() {

        // paused is set by SplashTimerTask on timeout, so an ad that loads late is not shown after
        // the main activity has been opened.
        if (!splashActivity.paused) {
            splashActivity.timer.cancel();
            splashActivity.interstitialAd.show();
        }
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {

    }

    @Override
    public void onAdClosed() {

        splashActivity.openMainActivity();
    }
}
