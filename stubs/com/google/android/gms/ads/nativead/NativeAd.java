// Stand-in for AdMob (not served): a native ad with no content.
package com.google.android.gms.ads.nativead;

/**
 * An empty native ad; it holds nothing to release.
 */
public class NativeAd {
    public void destroy() {
    }
}
