// Stand-in for the Adjust SDK (not served): logs tracked events instead of sending them.
package com.adjust.sdk;

import android.util.Log;

/**
 * Event tracking without a server.
 */
public final class Adjust {
    private Adjust() {
    }

    public static void trackEvent(AdjustEvent event) {
        Log.i("Adjust", "event " + event.getEventToken());
    }
}
