/*
 * Reports when the app as a whole comes to the foreground or goes to the background by counting
 * started activities through one shared lifecycle callback object. The first start while the count
 * is zero fires onForeground with that activity, and the stop that brings the count back to zero
 * fires onBackground. The listener and the count are static, so one listener is active at a time.
 */
package com.syroro.proxy.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

public class ForegroundMonitor {

    private static ForegroundListener listener;
    private static Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {

        // number of activities currently started
        private int count = 0;

        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

        }

        @Override
        public void onActivityDestroyed(Activity activity) {

        }

        @Override
        public void onActivityPaused(Activity activity) {

        }

        @Override
        public void onActivityResumed(Activity activity) {

        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

        }

        @Override
        public void onActivityStarted(Activity activity) {
            // Example: A starts (1, foreground), B starts (2), A stops (1), B stops (0,
            // background). Moving between two activities keeps the count above zero because the
            // next one starts before the previous one stops.
            count++;
            if (count == 1 && listener != null) {
                listener.onForeground(activity);
            }
        }

        @Override
        public void onActivityStopped(Activity activity) {
            count--;
            if (count == 0 && listener != null) {
                listener.onBackground();
            }
        }
    };

    /**
     * Activities already started when this runs are not in the count.
     */
    public static void register(Application application, ForegroundListener _listener) {
        listener = _listener;
        application.registerActivityLifecycleCallbacks(callbacks);
    }

    public static void unregister(Application application) {
        application.unregisterActivityLifecycleCallbacks(callbacks);
    }

    public interface ForegroundListener {

        void onForeground(Activity activity);

        void onBackground();

    }
}
