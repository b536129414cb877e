/*
 * Once the user closes an interstitial ad, requests a new one with a default request, so the
 * activity's interstitial is loaded again for its next showing.
 */
package geeta.apps.heartswallpapersforchat;

import com.google.android.gms.ads.AdRequest;

class InterstitialReloader extends com.google.android.gms.ads.AdListener {
    final WallpapersActivity activity;

    InterstitialReloader(WallpapersActivity activity) {
        this.activity = activity;
    }

    public void onAdClosed() {
        // Load a new interstitial ad
        AdRequest.Builder builder = new AdRequest.Builder();
        activity.interstitialAd.loadAd(builder.build());
    }
}
