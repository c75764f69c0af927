/*
 * Static helpers, each binding one setting to a PreferenceStore key and default. Some keys are
 * private constants here, and others come from AppConstants, PrefKeys and PrefKeyBuilder, so other
 * classes can read the same entries. Nothing is cached, so every getter reads the store again.
 */
package com.syroro.proxy.common.tool;

import android.content.Context;
import android.text.TextUtils;

import com.syroro.proxy.config.constants.PrefKeyBuilder;
import com.syroro.proxy.config.constants.PrefKeys;
import com.syroro.proxy.constants.AppConstants;
import com.syroro.proxy.constants.TimerPrefKeys;
import com.syroro.proxy.core.prefs.PreferenceStore;

import java.util.Arrays;

/**
 * Typed app settings over PreferenceStore. All times are in milliseconds.
 */
public class AppPrefs {
    /**
     * Connection time granted on a fresh start: one hour.
     */
    public static final long DEFAULT_TIME = 60 * 60 * 1000L;
    /**
     * Added by the "half hour" interstitial reward.
     */
    public static final long SHORT_REWARD_TIME = 30 * 60 * 1000L;
    /**
     * Added by the "Free 4 Hours" reward.
     */
    public static final long LONG_REWARD_TIME = 4 * 60 * 60 * 1000L;
    /**
     * The countdown text shown when no time is running, in TimeFormatter.formatDuration's form.
     */
    public static final String TIME_ZERO = "00:00:00";

    /**
     * Keys used only through this class; renaming one loses whatever was saved under the old name.
     */
    private static final String SERVER_MODE_KEY = "sp_key_app_server_mode";
    private static final String SERVER_VERSION_KEY = "sp_key_app_server_version";
    private static final String NOTIFY_SHOWN_KEY = "sp_key_app_notify_shown";
    private static final String FAILED_HOSTS_KEY = "sp_key_app_failed_hosts";
    private static final String REWARDED_KEY = "sp_key_app_rewarded";
    private static final String TOTAL_TIME_KEY = "sp_key_time_total_time";

    /**
     * Epoch milliseconds of the first launch; 0 when it was never saved.
     */
    public static long getInstallTime() {
        return PreferenceStore.getLong(AppConstants.SP_KEY_INSTALL_TIME, 0L);
    }

    public static void saveInstallDate() {
        // Overwrites any earlier value with the current time, so calling this again moves the
        // install time forward.
        PreferenceStore.putLong(AppConstants.SP_KEY_INSTALL_TIME, System.currentTimeMillis());
    }

    /**
     * Stores the time of this launch under the key TimeBroadcastReceiver reads for its reminder.
     */
    public static void recordLaunch() {
        // The key is the timer prefix joined to OPEN_APP_TIME by PrefKeyBuilder.concatKeys;
        // building it any other way would write a key the reminder does not look up.
        PreferenceStore.putLong(PrefKeyBuilder.concatKeys(PrefKeyBuilder.SP_TIME_PREFIX, TimerPrefKeys.OPEN_APP_TIME),
                System.currentTimeMillis());
    }

    public static void saveServerMode(String serverMode) {
        PreferenceStore.putString(SERVER_MODE_KEY, serverMode);
    }

    /**
     * The encrypted, simplified server list; "" when none was cached.
     */
    public static String getCachedResponse() {
        return PreferenceStore.getString(PrefKeys.SERVER_LIST_KEY, "");
    }

    public static void setCachedResponse(String response) {
        PreferenceStore.putString(PrefKeys.SERVER_LIST_KEY, response);
    }

    /**
     * Version of the cached server list; -1 when none was saved.
     */
    public static long getVersion() {
        return PreferenceStore.getLong(SERVER_VERSION_KEY, -1L);
    }

    public static void setVersion(long version) {
        PreferenceStore.putLong(SERVER_VERSION_KEY, version);
    }

    public static void setNotifyShown(boolean shown) {
        PreferenceStore.put(NOTIFY_SHOWN_KEY, shown);
    }

    /**
     * Hosts that failed in the current connection attempt, one per line.
     */
    public static void addFailedHost(String host) {
        // Example: with "a\nb" stored, adding "b" changes nothing and adding "c" stores "a\nb\nc".
        // Matching is exact and compares whole lines.
        String hosts = PreferenceStore.getString(FAILED_HOSTS_KEY, "");
        // An empty store gets the host alone, with no leading newline, so a later split never
        // yields an empty first entry.
        if (TextUtils.isEmpty(hosts)) {
            PreferenceStore.putString(FAILED_HOSTS_KEY, host);
        } else if (!Arrays.asList(hosts.split("\n")).contains(host)) {
            PreferenceStore.putString(FAILED_HOSTS_KEY, hosts + "\n" + host);
        }
    }

    public static void clearFailedHosts() {
        // Writes an empty string rather than removing the key; addFailedHost treats both the same
        // through TextUtils.isEmpty.
        PreferenceStore.putString(FAILED_HOSTS_KEY, "");
    }

    /**
     * Connection time granted so far; DEFAULT_TIME until set.
     */
    public static long getTotalTime() {
        // On a fresh install this returns 3,600,000, and adding LONG_REWARD_TIME to that gives
        // 18,000,000 to store.
        return PreferenceStore.getLong(TOTAL_TIME_KEY, DEFAULT_TIME);
    }

    public static void setTotalTime(long totalTime) {
        PreferenceStore.putLong(TOTAL_TIME_KEY, totalTime);
    }

    public static void setRewarded(Context context, boolean rewarded) {
        PreferenceStore.put(REWARDED_KEY, rewarded);
    }

    public static boolean isRewarded(Context context) {
        return PreferenceStore.getBoolean(REWARDED_KEY, false);
    }

    /**
     * The server group the user chose, "auto" for automatic choice.
     */
    public static void setSelectedServer(String groupId) {
        // Stored under PrefKeys.LAST_SELECT_SERVER_GROUP_KEY, so other code reading that key sees
        // the choice; "auto" is stored as an ordinary string.
        PreferenceStore.putString(PrefKeys.LAST_SELECT_SERVER_GROUP_KEY, groupId);
    }
}
