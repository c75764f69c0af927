/*
 * Counts the installed apps that are neither system apps nor this app, and answers whether given
 * package names are installed. loadApps runs the filter as a TaskRunner task. onAppsLoaded then
 * stores the list size in the static userAppCount. When the list is empty and g_2.e returns false
 * for LOAD_SYSTEM_APPS_KEY, it runs loadApps again instead. The single instance comes from a
 * lazily initialised holder class, while the package checks are static and need no instance.
 */
package com.syroro.proxy.apps;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.syroro.proxy.support.util.TaskRunner;

import e.a.g_2;

import java.util.ArrayList;
import java.util.List;

public class InstalledAppChecker {
    public static final String LOAD_SYSTEM_APPS_KEY = "load_system_apps";
    /**
     * Stays at its default 0 until a load reaches the else branch of onAppsLoaded, and is shared
     * by all callers.
     */
    public static int userAppCount;

    private InstalledAppChecker() {

    }

    private List<ApplicationInfo> makeUserApps(Context context, List<ApplicationInfo> apps) {
        List<ApplicationInfo> userApps = new ArrayList<>();
        for (ApplicationInfo app : apps) {
            // Skips this app's own package, then any app whose flags contain FLAG_SYSTEM, since
            // the AND with that bit is then nonzero.
            if (context.getPackageName().equals(app.packageName)) {
                continue;
            }
            if ((app.flags & ApplicationInfo.FLAG_SYSTEM) != 0) {
                continue;
            }
            userApps.add(app);
        }
        return userApps;
    }

    private List<ApplicationInfo> getInstalledApps(Context context) {
        return context.getPackageManager().getInstalledApplications(PackageManager.GET_META_DATA);
    }

    private static class InstanceHolder {
        private static final InstalledAppChecker INSTANCE = new InstalledAppChecker();
    }

    public static InstalledAppChecker getInstance() {
        return InstalledAppChecker.InstanceHolder.INSTANCE;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        // Scans the whole installed package list. Any Throwable is printed and gives false,
        // including the NullPointerException a null packageName raises when the list is not empty.
        try {
            List<PackageInfo> packages = context.getPackageManager().getInstalledPackages(0);
            for (PackageInfo packageInfo : packages) {
                if (packageName.equals(packageInfo.packageName)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }

    public static boolean hasChatApp(Context context) {
        String[] packages = new String[]{"com.tencent.mm", "com.alibaba.android.rimet",
                "com.alibaba.android.rimet.lite"};
        for (String packageName : packages) {
            if (isPackageInstalled(context, packageName)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isPlayStoreInstalled(Context context) {
        return isPackageInstalled(context, "com.android.vending");
    }

    private List<ApplicationInfo> getFilteredApps(Context context) throws Exception {
        return makeUserApps(context, getInstalledApps(context));
    }

    private void onAppsLoaded(Context context, List<ApplicationInfo> apps) {
        // On the retry path the count is not set. Whether another pass follows depends on what
        // g_2.e returns after the g_2.o call.
        if (apps.isEmpty() && !g_2.e(LOAD_SYSTEM_APPS_KEY)) {
            g_2.o(LOAD_SYSTEM_APPS_KEY);
            loadApps(context);
        } else {
            g_2.o(LOAD_SYSTEM_APPS_KEY);
            userAppCount = apps.size();
        }
    }

    public void loadApps(final Context context) {
        // The filtering runs through TaskRunner, and the count is set only in the done callback,
        // so userAppCount keeps its old value until then.
        TaskRunner.getInstance()
                .when(() -> getFilteredApps(context))
                .done(apps -> onAppsLoaded(context, apps));
    }
}
