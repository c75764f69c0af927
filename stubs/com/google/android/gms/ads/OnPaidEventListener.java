// Stand-in for AdMob (not served): told when an ad earns.
package com.google.android.gms.ads;

/**
 * Gets the value of each paid event.
 */
public interface OnPaidEventListener {
    void onPaidEvent(AdValue value);
}
