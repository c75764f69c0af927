package com.syroro.proxy.support.util;

import android.content.Context;
import android.content.Intent;

/**
 * Starts screens by class or by a prepared Intent.
 */
public class ActivityLauncher {

    public static void start(Context context, Class<?> activityClass) {
        start(context, new Intent(context, activityClass));
    }

    public static void start(Context context, Intent intent) {
        context.startActivity(intent);
    }
}
