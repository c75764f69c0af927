// Stand-in for AdMob (not served): what happens to a shown full-screen ad.
package com.google.android.gms.ads;

/**
 * Shown, impression and dismissed events; each does nothing unless overridden.
 */
public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdImpression() {
    }

    public void onAdDismissedFullScreenContent() {
    }
}
