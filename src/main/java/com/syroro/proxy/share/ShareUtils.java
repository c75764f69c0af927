/*
 * Helpers for sending an intent to a chosen app. They list the activities that can handle an
 * intent, point a copy of the intent at one resolved activity, and start it without letting
 * failures escape. startActivityForTarget chains the copy and the guarded start.
 */
package com.syroro.proxy.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.util.ArrayList;
import java.util.List;

public class ShareUtils {

    public static Intent withResolveComponent(Intent target, ResolveInfo resolveInfo) {
        // Works on a copy so the caller's target intent stays unchanged and can be reused for
        // other targets.
        Intent intent = new Intent(target);

        if (resolveInfo != null) {
            ActivityInfo activityInfo = resolveInfo.activityInfo;
            intent.setComponent(new ComponentName(
                    activityInfo.applicationInfo.packageName,
                    activityInfo.name));
        }
        // The flags are added even when resolveInfo is null, in which case the copy keeps the
        // target's own routing.
        intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT | Intent.FLAG_ACTIVITY_PREVIOUS_IS_TOP);

        return intent;
    }

    public static List<ResolveInfo> queryActivities(Context context, Intent query, int flags) {
        PackageManager pm = context.getPackageManager();

        final List<ResolveInfo> resolveInfoList;

        try {
            resolveInfoList = pm.queryIntentActivities(query, flags);
        } catch (RuntimeException e) {
            // A package manager failure becomes an empty list, so callers see the same result as
            // when no app matches.
            return new ArrayList<>();
        }
        return resolveInfoList;
    }

    public static boolean startActivitySafely(Context context, Intent intent) {
        try {
            context.startActivity(intent);
            return true;
        } catch (Throwable e) {

        }

        return false;
    }

    public static void startActivityForTarget(Context context, Intent target, ResolveInfo resolveInfo) {
        startActivitySafely(context, withResolveComponent(target, resolveInfo));
    }
}
