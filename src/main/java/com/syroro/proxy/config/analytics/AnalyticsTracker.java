/*
 * Sends named app events to Firebase Analytics, mostly also to the Facebook app events logger, and
 * a few to Adjust. A lazily created process-wide instance holds the application context and builds
 * the Firebase and Facebook clients on first use. The track methods fetch the Firebase client
 * through that static instance, so getInstance must have run before any of them is called. Event
 * and parameter names pass through sanitizeKey and string values through truncate before logging,
 * and each payload is a Bundle carrying one value under "key" or a sanitized action name. Several
 * methods only forward to another.
 */
package com.syroro.proxy.config.analytics;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.adjust.sdk.Adjust;
import com.adjust.sdk.AdjustEvent;
import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.analytics.FirebaseAnalytics;

public class AnalyticsTracker {
    private Context appContext;
    private static AnalyticsTracker instance;
    private FirebaseAnalytics firebaseAnalytics;
    private AppEventsLogger facebookLogger;

    public AnalyticsTracker(Context context) {
        // Keeps the application context rather than the caller's context, so the shared instance
        // is not tied to whichever component created it.
        this.appContext = context.getApplicationContext();
    }

    public static String truncate(String input) {
        // Null, empty or up to 100 characters comes back unchanged; a 150-character string comes
        // back as its first 100.
        return TextUtils.isEmpty(input) || input.length() <= 100 ? input : input.substring(0, 100);
    }

    private AppEventsLogger getFacebookLogger() {
        // Until FacebookSdk reports it is initialized this stays null, the callers skip Facebook,
        // and the check is retried on every call.
        if (facebookLogger == null && FacebookSdk.isInitialized()) {
            facebookLogger = AppEventsLogger.newLogger(appContext);
        }
        return this.facebookLogger;
    }

    private FirebaseAnalytics getFirebaseAnalytics() {
        if (firebaseAnalytics == null) {
            firebaseAnalytics = FirebaseAnalytics.getInstance(appContext);
        }
        return firebaseAnalytics;
    }

    public static AnalyticsTracker getInstance(Context context) {
        // Only the first call's context is used; later calls return the same object whatever
        // context they pass.
        if (instance == null) {
            instance = new AnalyticsTracker(context);
        }
        return instance;
    }

    /**
     * Same as getInstance.
     */
    public static AnalyticsTracker get(Context context) {
        return getInstance(context);
    }

    public static String sanitizeKey(String key) {
        String result = key;
        // Null or empty keys are returned as they are.
        if (!TextUtils.isEmpty(key)) {
            // Prefixing happens before the 40-character cut, so the added K counts toward the
            // limit: "9 day-pass" becomes "K9 day-pass" and then "K9_day_pass".
            if (!Character.isLetter(key.charAt(0))) {
                result = "K" + key;
            }

            if (result.length() > 40) {
                result = result.substring(0, 40);
            }

            for (int i = 0; i < result.length(); i++) {
                if (!Character.isLetterOrDigit(result.charAt(i)) && result.charAt(i) != '_') {
                    // String.replace swaps every occurrence of that character at once, so later
                    // copies are already underscores when the loop reaches them.
                    result = result.replace(result.charAt(i), '_');
                }
            }
        }
        return result;
    }

    public void trackAdjust(String event) {
        Adjust.trackEvent(new AdjustEvent(event));
    }

    public void trackDouble(String event, double value) {
        // The same Bundle goes to both services, with the number under the fixed parameter name
        // "key".
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putDouble("key", value);
        firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
        if (getFacebookLogger() != null) {
            getFacebookLogger().logEvent(sanitizeKey(event), bundle);
        }
    }

    public void trackLong(String event, long value) {
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong("key", value);
        firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
        if (getFacebookLogger() != null) {
            getFacebookLogger().logEvent(sanitizeKey(event), bundle);
        }
    }

    public void trackBundle(String event, Bundle bundle) {
        // Firebase only; a null bundle logs nothing, and an OutOfMemoryError is printed instead of
        // thrown.
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            if (bundle != null) {
                firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void trackString(String event, String value) {
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            // The value is cut to 100 characters before it is logged.
            bundle.putString("key", truncate(value));
            firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
            if (getFacebookLogger() != null) {
                getFacebookLogger().logEvent(sanitizeKey(event), bundle);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void trackDoubleWithAction(String event, String action, double value) {
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        // Here the parameter name is the sanitized action instead of "key".
        bundle.putDouble(sanitizeKey(action), value);
        firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
        if (getFacebookLogger() != null) {
            getFacebookLogger().logEvent(sanitizeKey(event), bundle);
        }
    }

    public void trackLongWithAction(String event, String action, long value) {
        FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
        Bundle bundle = new Bundle();
        bundle.putLong(sanitizeKey(action), value);
        firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
        if (getFacebookLogger() != null) {
            getFacebookLogger().logEvent(sanitizeKey(event), bundle);
        }
    }

    public void trackStringWithAction(String event, String action, String value) {
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            bundle.putString(sanitizeKey(action), truncate(value));
            firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
            if (getFacebookLogger() != null) {
                getFacebookLogger().logEvent(sanitizeKey(event), bundle);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void trackSimple(String event) {
        // Logs to Firebase only, with the literal strings "null" as both parameter name and value.
        trackFirebaseOnly(event, "null", "null");
    }

    /**
     * Same as trackFirebaseOnly.
     */
    public void logEvent(String event, String param, String value) {
        trackFirebaseOnly(event, param, value);
    }

    /**
     * Same as trackSimple: the event with a "null" parameter.
     */
    public void logTrigger(String event) {
        trackSimple(event);
    }

    /**
     * Same as trackWithAdjust: the event for Firebase, the token for Adjust.
     */
    public void trackConversion(String event, String adjustEvent) {
        trackWithAdjust(event, adjustEvent);
    }

    /**
     * Same as trackAdjust.
     */
    public void trackToken(String adjustEvent) {
        trackAdjust(adjustEvent);
    }

    public void logBundle(String event, Bundle bundle) {
        try {
            // Unlike trackBundle, this passes the bundle on even when it is null.
            instance.getFirebaseAnalytics().logEvent(sanitizeKey(event), bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void trackFirebaseOnly(String event, String param, String value) {
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            // Firebase only; the parameter name is sanitized and the value is cut to 100
            // characters.
            bundle.putString(sanitizeKey(param), truncate(value));
            firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void trackWithAdjust(String event, String adjustEvent) {
        try {
            FirebaseAnalytics firebaseAnalytics = instance.getFirebaseAnalytics();
            Bundle bundle = new Bundle();
            // Firebase gets an empty Bundle; the Adjust token is passed on unsanitized, and it is
            // skipped if the Firebase step throws OutOfMemoryError.
            firebaseAnalytics.logEvent(sanitizeKey(event), bundle);
            trackAdjust(adjustEvent);
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
        }

    }

    public void setAnalyticsEnabled(boolean enabled) {
        instance.getFirebaseAnalytics().setAnalyticsCollectionEnabled(enabled);
    }

    public void setMinimumSessionDuration(long duration) {
        instance.getFirebaseAnalytics().g(duration);
    }

    public void setUserId(String userId) {
        // User id and property names are passed to Firebase as given, without sanitizeKey.
        instance.getFirebaseAnalytics().setUserId(userId);
    }

    public void setUserProperty(String property, String value) {
        instance.getFirebaseAnalytics().setUserProperty(property, value);
    }
}
