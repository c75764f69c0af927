/*
 * Records when the user leaves the app and later tells whether that absence lasted at least 30
 * seconds, unless the fullscreen ad flag is set.
 */
package com.syroro.proxy.lifecycle;

import com.syroro.proxy.core.prefs.PreferenceStore;

public class LeaveAppTracker {

    private static final String leaveTimestampKey = "sp_key_app_leave_app_timestamp";

    private static final long leaveThresholdMillis = 30 * 1000;

    private static boolean fullscreenAdsShown = false;

    public static void recordLeaveTime() {
        PreferenceStore.putLong(leaveTimestampKey, System.currentTimeMillis());
    }

    public static void setFullscreenAdsShown(boolean _fullscreenAdsShown) {
        fullscreenAdsShown = _fullscreenAdsShown;
    }

    /**
     * True when the app was left at least leaveThresholdMillis ago, and not for a fullscreen ad.
     */
    public static boolean isLongLeave() {
        // With no stored time, the default 0 makes the gap huge, so this gives true. The ad flag
        // stays set until it is set false again.
        return !fullscreenAdsShown
                && System.currentTimeMillis() - PreferenceStore.getLong(leaveTimestampKey, 0L) >= leaveThresholdMillis;
    }

}
