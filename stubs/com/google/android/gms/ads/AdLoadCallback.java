// Stand-in for AdMob (not served): the result of an ad load.
package com.google.android.gms.ads;

/**
 * Gets the loaded ad, or the error; both do nothing unless overridden.
 */
public abstract class AdLoadCallback<AdT> {
    public void onAdLoaded(AdT ad) {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
