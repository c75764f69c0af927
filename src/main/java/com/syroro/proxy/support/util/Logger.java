/*
 * Static helpers forwarding a tag and message to the Android log at debug or info priority.
 */
package com.syroro.proxy.support.util;

import android.util.Log;

/**
 * Thin wrapper over android.util.Log.
 */
public class Logger {

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, msg);
    }
}
