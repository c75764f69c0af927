/*
 * Picks the largest unit the byte count reaches in 1024-based steps and formats the number with
 * Locale.US, so the decimal mark is a dot on every device.
 */
package com.syroro.proxy.support.util;

import com.syroro.proxy.base.base.FormattedSize;

import java.util.Locale;

/**
 * Turns a byte count into KB, MB or GB. Below 1 MB whole kilobytes are shown, so 0 gives "0KB".
 */
public class TrafficFormatter {
    private static final long KB = 1024L;
    private static final long MB = KB * 1024L;
    private static final long GB = MB * 1024L;

    public static FormattedSize format(long bytes) {
        if (bytes < MB) {
            // Integer division drops the remainder: 1536 bytes gives "1" and 1048575 gives "1023".
            return new FormattedSize(String.valueOf(bytes / KB), "KB");
        }
        if (bytes < GB) {
            // One decimal place: 1572864 bytes gives "1.5" with MB.
            return new FormattedSize(String.format(Locale.US, "%.1f", (double) bytes / MB), "MB");
        }
        return new FormattedSize(String.format(Locale.US, "%.2f", (double) bytes / GB), "GB");
    }
}
