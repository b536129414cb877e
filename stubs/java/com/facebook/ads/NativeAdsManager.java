// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it has no ad to give.
package com.facebook.ads;

import android.content.Context;

public class NativeAdsManager {
    public interface Listener {
        void onAdsLoaded();

        void onAdError(AdError error);
    }

    private Listener listener;

    public NativeAdsManager(Context context, String placementId, int amount) {
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** No ad is to be had: the listener is told so. */
    public void loadAds() {
        if (listener != null) {
            listener.onAdError(new AdError());
        }
    }

    public NativeAd nextNativeAd() {
        return null;
    }
}
