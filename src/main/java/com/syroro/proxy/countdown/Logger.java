/*
 * Offers a log method whose body is empty, so calls do nothing.
 */
package com.syroro.proxy.countdown;

class Logger {
    private static final boolean DEBUG = false;
    private static final String TAG = "CountDown";

    public static void log(String msg) {
        // Logging is disabled.
    }
}
