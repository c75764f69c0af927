/*
 * Thin wrappers over androidx checks: notification state comes from NotificationManagerCompat and
 * permissions from ContextCompat.checkSelfPermission.
 */
package com.syroro.proxy.support.util;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Notification and runtime permission checks.
 */
public class NotifyChecker {

    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Same as isEnabled.
     */
    public static boolean isAllowed(Context context) {
        return isEnabled(context);
    }

    /**
     * True only when every listed permission is granted.
     */
    public static boolean hasPermissions(Context context, String... permissions) {
        // Stops at the first denied permission. With no permissions passed, the loop never runs
        // and the result is true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
