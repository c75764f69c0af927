/*
 * Both overloads end in start(Context, Intent). It adds FLAG_ACTIVITY_NEW_TASK when the context is
 * not an Activity, as Android requires there, and then calls startActivity.
 */
package com.syroro.proxy.support.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/**
 * Starts screens by class or by a prepared Intent; from a context that is not an Activity
 * (the application's) the screen gets a new task.
 */
public class ActivityLauncher {

    public static void start(Context context, Class<?> activityClass) {
        start(context, new Intent(context, activityClass));
    }

    public static void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            // The flag goes onto the caller's Intent, so a reused Intent keeps it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
