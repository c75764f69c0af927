/*
 * Stores the application instance in a static field during attachBaseContext, so static helpers
 * can reach a Context later through getAppContext.
 */
package com.syroro.proxy.base.app;

import android.app.Application;
import android.content.Context;

/**
 * Application base that keeps the process-wide application context for code that has no Context
 * of its own.
 */
public class BaseApplication extends Application {

    /**
     * Null until attachBaseContext runs, and then holds the Application itself, not the base
     * context passed in.
     */
    private static Context appContext;

    /**
     * Set in attachBaseContext, so it is available before onCreate and before any ContentProvider
     * starts.
     */
    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        appContext = this;
    }

    public static Context getAppContext() {
        return appContext;
    }
}
