// Stand-in for Play Core 1.x (not served): makes the AppUpdateManager; no store here offers an update.
package com.google.android.play.core.appupdate;

import android.content.Context;

/**
 * Creates managers. The store offers no update unless a test sets one.
 */
public final class AppUpdateManagerFactory {
    static volatile int offeredVersionCode;

    private AppUpdateManagerFactory() {
    }

    public static AppUpdateManager create(Context context) {
        return new AppUpdateManager(context.getApplicationContext());
    }

    /** For tests only: the version code the store offers from now on; 0 offers none. */
    public static void setOfferedVersionCode(int versionCode) {
        offeredVersionCode = versionCode;
    }
}
