// Stand-in for AdMob (not served): the ad events a banner reports.
package com.google.android.gms.ads;

/**
 * Override the events of interest; each does nothing here.
 */
public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }

    public void onAdClicked() {
    }

    public void onAdImpression() {
    }
}
