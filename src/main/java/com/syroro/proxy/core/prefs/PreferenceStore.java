/*
 * Wraps one private SharedPreferences file behind static typed getters and setters. Every call
 * fetches the file through BaseApplication's context, so nothing is cached here and the
 * application must already exist. Writes use apply, which changes the values in memory at once and
 * saves them to disk later. put dispatches on the runtime type, and getObject reads back only what
 * put stored as JSON, using the class name kept beside it.
 */
package com.syroro.proxy.core.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.syroro.proxy.base.app.BaseApplication;

/**
 * Process-wide key/value settings kept in the app's SharedPreferences, so they survive a restart.
 */
public class PreferenceStore {
    private static final String FILE_NAME = "syroro_prefs";

    /**
     * getObject keeps the stored object's class under the key plus this suffix, next to its JSON.
     */
    private static final String CLASS_SUFFIX = ".class";

    /**
     * Android hands back the same instance for the same file name, so calling this on every access
     * stays cheap.
     */
    private static SharedPreferences prefs() {
        return BaseApplication.getAppContext().getSharedPreferences(FILE_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(String key, String defValue) {
        return prefs().getString(key, defValue);
    }

    public static void putString(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return prefs().getBoolean(key, defValue);
    }

    public static long getLong(String key, long defValue) {
        return prefs().getLong(key, defValue);
    }

    public static void putLong(String key, long value) {
        prefs().edit().putLong(key, value).apply();
    }

    public static int getInt(String key, int defValue) {
        return prefs().getInt(key, defValue);
    }

    public static void putInt(String key, int value) {
        prefs().edit().putInt(key, value).apply();
    }

    /**
     * Strings, booleans, longs and ints are stored as themselves. Any other object is stored as
     * Gson JSON together with its class name, which getObject reads back.
     */
    public static void put(String key, Object value) {
        if (value instanceof String) {
            putString(key, (String) value);
        } else if (value instanceof Boolean) {
            // There is no separate boolean setter, so put is the only way to write a boolean.
            prefs().edit().putBoolean(key, (Boolean) value).apply();
        } else if (value instanceof Long) {
            putLong(key, (Long) value);
        } else if (value instanceof Integer) {
            putInt(key, (Integer) value);
        } else if (value != null) {
            // Both keys go into one edit, so the JSON and its class name are applied together.
            prefs().edit().putString(key, new Gson().toJson(value))
                    .putString(key + CLASS_SUFFIX, value.getClass().getName()).apply();
        }
    }

    /**
     * Returns defValue when nothing was stored under the key by put, or when the stored class no
     * longer exists.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getObject(String key, T defValue) {
        String className = prefs().getString(key + CLASS_SUFFIX, null);
        String json = prefs().getString(key, null);
        if (className == null || json == null) {
            return defValue;
        }
        try {
            // Gson builds an instance of the recorded class, so a value stored as a subclass is
            // read back as that subclass.
            return (T) new Gson().fromJson(json, Class.forName(className));
        } catch (ClassNotFoundException e) {
            return defValue;
        }
    }
}
