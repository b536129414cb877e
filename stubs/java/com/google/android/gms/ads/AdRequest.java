// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): no ad is to be had.
package com.google.android.gms.ads;

public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
