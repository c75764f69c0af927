// Stand-in for AdMob (not served): told when the user earns the reward of a rewarded ad.
package com.google.android.gms.ads;

/**
 * Called once per shown rewarded ad.
 */
public interface OnUserEarnedRewardListener {
    /**
     * Takes no argument in this stub; the real listener receives a RewardItem that holds the
     * reward's type and amount.
     */
    void onUserEarnedReward();
}
