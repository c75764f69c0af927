// Stand-in for Firebase Analytics (not served): logs the events instead of sending them.
package com.google.firebase.analytics;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * One instance per application. Events are logged while collection is enabled.
 */
public final class FirebaseAnalytics {
    private static FirebaseAnalytics instance;

    private final Context application;
    private final Map<String, String> userProperties = new HashMap<>();
    private boolean collectionEnabled = true;
    private long sessionTimeoutMs = 30 * 60 * 1000L;
    private String userId;

    private FirebaseAnalytics(Context application) {
        this.application = application;
    }

    public static synchronized FirebaseAnalytics getInstance(Context context) {
        Context app = context.getApplicationContext();
        if (instance == null || instance.application != app) {
            instance = new FirebaseAnalytics(app);
        }
        return instance;
    }

    /**
     * Takes any event name in this stub; the real SDK rejects invalid names, such as names over 40
     * characters or names with reserved prefixes like firebase_.
     */
    public synchronized void logEvent(String name, Bundle params) {
        if (collectionEnabled) {
            Log.i("FirebaseAnalytics", "event " + name + " " + params);
        }
    }

    public synchronized void setAnalyticsCollectionEnabled(boolean enabled) {
        collectionEnabled = enabled;
    }

    /** Sets the session timeout, in ms. */
    public synchronized void g(long milliseconds) {
        sessionTimeoutMs = milliseconds;
    }

    public synchronized void setUserId(String id) {
        userId = id;
    }

    public synchronized void setUserProperty(String name, String value) {
        userProperties.put(name, value);
    }
}
