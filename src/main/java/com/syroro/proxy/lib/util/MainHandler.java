/*
 * Creates one Handler on the main looper when the class loads and hands it to every caller, so
 * posted work runs on the UI thread.
 */
package com.syroro.proxy.lib.util;

import android.os.Handler;
import android.os.Looper;

/**
 * One Handler on the main looper, shared by the whole process.
 */
public class MainHandler {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());

    public static Handler get() {
        return HANDLER;
    }

    /**
     * Same as get.
     */
    public static Handler getInstance() {
        return HANDLER;
    }
}
