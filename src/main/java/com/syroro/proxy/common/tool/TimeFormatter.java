/*
 * The helpers read the current clock and keep no state, except isFastClick. Its lastClickTime is
 * static and shared by every caller in the process, so an accepted tap on one screen makes taps
 * anywhere else count as fast for the following second.
 */
package com.syroro.proxy.common.tool;

import com.syroro.proxy.validate.ValidationUtils;

import java.util.Locale;

/**
 * Time helpers for the UI: whole days since a timestamp, "HH:mm:ss" text and a double-tap guard.
 */
public class TimeFormatter {
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * Time of the last tap that isFastClick let through; null before the first one.
     */
    private static Long lastClickTime;

    /**
     * Whole days from the epoch-millisecond timestamp until now. 0 gives the days since 1970.
     */
    public static int daysSince(long timestamp) {
        // Division truncates, so 36 hours ago gives 1. A future timestamp gives 0 or less.
        return (int) ((System.currentTimeMillis() - timestamp) / DAY_MILLIS);
    }

    /**
     * Seconds as "HH:mm:ss"; null for a negative value.
     */
    public static String format(int seconds) {
        if (seconds < 0) {
            return null;
        }
        // The long multiply keeps large int values from overflowing before they are converted.
        return formatDuration(seconds * 1000L);
    }

    /**
     * Milliseconds as "HH:mm:ss", for example 3723000 gives "01:02:03".
     */
    public static String formatDuration(long millis) {
        long totalSeconds = millis / 1000;
        // Hours do not wrap at 24, so 90000 seconds gives "25:00:00".
        return String.format(Locale.US, "%02d:%02d:%02d",
                totalSeconds / 3600, (totalSeconds / 60) % 60, totalSeconds % 60);
    }

    /**
     * True when the previous accepted tap was at most 1000 ms ago. Only accepted taps move the
     * reference time, so a burst of taps lets one through per second.
     */
    public static boolean isFastClick() {
        if (!ValidationUtils.isTimeoutElapsed(lastClickTime)) {
            return true;
        }
        // The time is stored only when a tap passes, so rejected taps do not extend the wait.
        lastClickTime = System.currentTimeMillis();
        return false;
    }
}
