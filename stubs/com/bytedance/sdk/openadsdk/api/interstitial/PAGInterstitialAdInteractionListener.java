// Stand-in for the Pangle ad SDK (not served): what happens to a shown interstitial.
package com.bytedance.sdk.openadsdk.api.interstitial;

/**
 * Shown, clicked and dismissed events.
 */
public interface PAGInterstitialAdInteractionListener {
    void onAdShowed();

    void onAdClicked();

    void onAdDismissed();
}
