// Stand-in for the Pangle ad SDK (not served): an interstitial request, which carries nothing here.
package com.bytedance.sdk.openadsdk.api.interstitial;

/**
 * An interstitial request.
 */
public class PAGInterstitialRequest {
}
