// Stand-in for a once-flag library (not served): flags kept in the application's SharedPreferences.
package flags.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers, across restarts, which one-time actions were done. The application context is taken
 * from the running process, as the app never hands one over.
 */
public final class FlagStore {
    private static final String PREFS = "once_flags";

    private FlagStore() {
    }

    /** True once {@link #set(String)} was called for the tag. */
    public static boolean isSet(String tag) {
        return prefs().getBoolean(tag, false);
    }

    /** Marks the tag as done. */
    public static void set(String tag) {
        prefs().edit().putBoolean(tag, true).apply();
    }

    private static SharedPreferences prefs() {
        return application().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    /** The running process's Application, through the framework's ActivityThread. */
    private static Context application() {
        try {
            Object app = Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
            if (app != null) {
                return (Context) app;
            }
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("no application", e);
        }
        throw new IllegalStateException("no application");
    }
}
