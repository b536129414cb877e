package geeta.apps.heartswallpapersforchat;

import com.google.android.gms.ads.e_2;

/**
 * Queues a fresh ad request on the activity's interstitial, built from a new builder.
 */
class InterstitialReloader extends com.google.android.gms.ads.a_2 {
    final WallpapersActivity activity;

    InterstitialReloader(WallpapersActivity activity) {
        this.activity = activity;
    }

    public void c() {
        // Load a new interstitial ad
        e_2 builder = new e_2();
        activity.interstitialAd.a(builder.a());
    }
}
