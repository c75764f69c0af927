// Stand-in for AdMob (not served): a native ad with no content, which loads at once.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;

/**
 * An empty native ad; it holds nothing to release. No network: load reports a new ad on the main
 * looper.
 */
public class NativeAd {
    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<NativeAd> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new NativeAd()));
    }

    public void destroy() {
    }
}
