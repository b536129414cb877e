// Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt here): it has no ad to give.
package com.facebook.ads;

public class AdError {
}
