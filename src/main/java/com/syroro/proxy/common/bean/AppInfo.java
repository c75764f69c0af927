/*
 * Holds one installed app's icon, label, package name, uid and an enabled flag, and sorts by
 * label.
 */
package com.syroro.proxy.common.bean;

import android.graphics.drawable.Drawable;

public class AppInfo implements Comparable<AppInfo> {
    public Drawable icon;
    public String appName;
    public String appPackageName;
    public int uid;
    public boolean enabled = true;
    @Override
    public int compareTo(AppInfo another) {
        // Orders by appName ignoring case; a null appName on either side throws
        // NullPointerException.
        return appName.compareToIgnoreCase(another.appName);
    }

    public void toLogString() {
        String toString = "mAppName==" + appName + ";;"
                + "mAppPackageName==" + appPackageName;
    }
}
