/*
 * Holds millisecond durations of 8 and 30 seconds for short timeouts, long timeouts and retry
 * spacing, plus a string key.
 */
package com.syroro.proxy.config.constants;

public class Timeouts {

    public static final long SHORT_TIMEOUT_MS = 8000L;

    public static final long LONG_TIMEOUT_MS = 30000L;

    public static final long RETRY_INTERVAL_MS = 30000L;

    public static final String SECRET_KEY = "SECRET_KEY_PLACEHOLDER";
}
