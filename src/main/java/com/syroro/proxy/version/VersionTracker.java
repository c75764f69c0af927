/*
 * Tracks launches and version changes through persisted integers, caching the results in static
 * fields for the current process. isFirstLaunch is only meaningful after incrementLaunchCount has
 * run, since launchCount starts at 0.
 */
package com.syroro.proxy.version;

import android.content.Context;

import com.syroro.proxy.core.prefs.PreferenceStore;
import com.syroro.proxy.config.constants.HomeSpKeys;

public class VersionTracker {
    public static int launchCount;

    private static boolean upgraded;

    public static void init(Context context) {

    }

    public static void incrementLaunchCount() {
        launchCount = PreferenceStore.getInt(HomeSpKeys.OPEN_APP_COUNT_KEY, 0) + 1;
        PreferenceStore.putInt(HomeSpKeys.OPEN_APP_COUNT_KEY, launchCount);
    }

    public static void checkUpgrade(int currentVersionCode) {
        int lastVersionCode = PreferenceStore.getInt(HomeSpKeys.APP_VERSION_CODE_KEY, 0);
        // A stored 0 means no earlier version, so a fresh install is not an upgrade. Example:
        // stored 12 and current 13 give true, then 13 is stored, so a second call in the same run
        // gives false.
        if (lastVersionCode > 0 && currentVersionCode > lastVersionCode) {
            upgraded = true;
        } else {
            upgraded = false;
        }
        PreferenceStore.putInt(HomeSpKeys.APP_VERSION_CODE_KEY, currentVersionCode);
    }

    public static boolean isFirstLaunch() {
        return launchCount == 1;
    }

    public static boolean isUpgraded() {
        return upgraded;
    }
}
