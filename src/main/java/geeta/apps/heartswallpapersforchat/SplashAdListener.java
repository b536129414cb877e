package geeta.apps.heartswallpapersforchat;

class SplashAdListener extends com.google.android.gms.ads.a_2 {

    final SplashActivity splashActivity;

    SplashAdListener(SplashActivity splashActivity) {
        this.splashActivity = splashActivity;
    }

    @Override
    public void a() {

        // Skipped once the timer has set paused, so the ad is not shown after the splash has timed
        // out.
        if (!splashActivity.paused) {
            splashActivity.timer.cancel();
            splashActivity.interstitialAd.b();
        }
    }

    @Override
    public void a(int errorCode) {

    }

    @Override
    public void c() {

        // The main activity also opens from here, not only from the timer.
        splashActivity.openMainActivity();
    }
}
