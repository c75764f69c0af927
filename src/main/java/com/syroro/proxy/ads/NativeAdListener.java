/*
 * Single callback that hands a loaded native ad back with its placement id.
 */
package com.syroro.proxy.ads;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * Told when a native ad has loaded for a placement.
 */
public interface NativeAdListener {
    void onLoaded(NativeAd ad, String placementId);
}
