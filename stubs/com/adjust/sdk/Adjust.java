// Stand-in for the Adjust SDK (not served): logs tracked events instead of sending them; the attribution that Adjust's server would send is read from system properties.
package com.adjust.sdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

/**
 * Event tracking without a server. The attribution comes from Adjust's server, which is not here:
 * the system properties adjust.attribution.FIELD (network, campaign, adgroup, creative, adid,
 * trackerName, trackerToken, clickLabel) stand for its answer. With adjust.attribution.network
 * unset or empty there is none, and the install stays unattributed.
 */
public final class Adjust {
    private static final String ATTRIBUTION_PROPERTY = "adjust.attribution.";

    private static AdjustAttribution attribution;

    private Adjust() {
    }

    /** Starts the SDK with its settings; an attribution is then handed to the config's listener. */
    public static void onCreate(AdjustConfig adjustConfig) {
        // A null config throws here; Adjust instead logs the missing config and returns without
        // starting.
        Log.i("Adjust", "started in " + adjustConfig.environment);
        attribution = null;
        String network = property("network");
        if (network == null) {
            return;
        }
        AdjustAttribution received = new AdjustAttribution();
        received.network = network;
        received.campaign = property("campaign");
        received.adgroup = property("adgroup");
        received.creative = property("creative");
        received.adid = property("adid");
        received.trackerName = property("trackerName");
        received.trackerToken = property("trackerToken");
        received.clickLabel = property("clickLabel");
        new Handler(Looper.getMainLooper()).post(() -> {
            attribution = received;
            if (adjustConfig.attributionListener != null) {
                adjustConfig.attributionListener.onAttributionChanged(received);
            }
        });
    }

    private static String property(String field) {
        String value = System.getProperty(ATTRIBUTION_PROPERTY + field);
        return value == null || value.isEmpty() ? null : value;
    }

    /** The attribution received so far, or null. */
    public static AdjustAttribution getAttribution() {
        return attribution;
    }

    public static void trackEvent(AdjustEvent event) {
        // A null event throws here, whereas Adjust logs the event as missing and drops it.
        Log.i("Adjust", "event " + event.getEventToken());
    }
}
