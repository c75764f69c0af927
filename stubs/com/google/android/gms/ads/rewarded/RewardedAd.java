// Stand-in for AdMob (not served): a rewarded ad that loads at once and, shown, reports the reward, then is dismissed.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.AdLoadCallback;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;

/**
 * No network: load reports a loaded ad on the main looper; show reports the ad shown, its
 * impression, the earned reward, then its dismissal. Nothing is displayed and nothing is granted
 * here: what the reward is worth is up to the listener.
 */
public class RewardedAd {
    private FullScreenContentCallback callback;

    public static void load(Context context, String adUnitId, AdRequest request, AdLoadCallback<RewardedAd> loadCallback) {
        new Handler(Looper.getMainLooper()).post(() -> loadCallback.onAdLoaded(new RewardedAd()));
    }

    public void setFullScreenContentCallback(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    public void show(Activity activity, OnUserEarnedRewardListener rewardListener) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) {
                callback.onAdShowedFullScreenContent();
                callback.onAdImpression();
            }
            // Always rewarded here, between impression and dismissal; the real SDK calls the
            // listener only when the user has earned the reward by watching.
            rewardListener.onUserEarnedReward();
            if (callback != null) {
                callback.onAdDismissedFullScreenContent();
            }
        });
    }
}
