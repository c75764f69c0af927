// Stand-in for the Pangle ad SDK (not served): the result of an interstitial load.
package com.bytedance.sdk.openadsdk.api.interstitial;

/**
 * Gets the loaded ad, or the error.
 */
public interface PAGInterstitialAdLoadListener {
    void onAdLoaded(PAGInterstitialAd ad);

    void onError(int code, String message);
}
