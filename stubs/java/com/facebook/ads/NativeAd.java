// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it has no ad to give.
package com.facebook.ads;

import android.view.View;

import java.util.List;

public class NativeAd implements Ad {
    public String getAdCallToAction() {
        return null;
    }

    public String getAdvertiserName() {
        return null;
    }

    public String getAdBodyText() {
        return null;
    }

    public Object getAdIcon() {
        return null;
    }

    public void registerViewForInteraction(View adView, MediaView mediaView, View iconView, List<View> clickableViews) {
    }

    public void unregisterView() {
    }
}
