// Stand-in for the Adjust SDK (not served): logs tracked events instead of sending them; no attribution server answers.
package com.adjust.sdk;

import android.util.Log;

/**
 * Event tracking without a server. Attribution comes from Adjust's server, which is not here: the
 * install stays unattributed and the attribution listener is not called.
 */
public final class Adjust {
    private Adjust() {
    }

    /** Starts the SDK with its settings. */
    public static void onCreate(AdjustConfig adjustConfig) {
        Log.i("Adjust", "started in " + adjustConfig.environment);
    }

    /** The attribution received so far: none without the server. */
    public static AdjustAttribution getAttribution() {
        return null;
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.getEventToken());
    }
}
