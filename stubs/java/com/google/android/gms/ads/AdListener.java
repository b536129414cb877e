// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is to be had.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdClosed() {
    }
}
