// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it has no ad to give.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdChoicesView extends FrameLayout {
    public AdChoicesView(Context context, NativeAd ad, boolean expandable) {
        super(context);
    }
}
