/*
 * Wraps one private SharedPreferences file, named when the store is built, with typed writes from
 * key-value pairs and typed reads that fall back to fixed defaults.
 */
package com.syroro.proxy.common.appproxy;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsStore {

    /**
     * The runtime type of value decides which typed put is used.
     */
    public static class KeyValue {
        String key;
        Object value;

        public KeyValue(String key, Object value) {
            this.key = key;
            this.value = value;
        }
    }

    SharedPreferences prefs;

    public PrefsStore(Context context, String name) {
        this.prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public void putValues(KeyValue... keyValues) {
        SharedPreferences.Editor edit = prefs.edit();
        for (KeyValue kv : keyValues) {
            // Each supported value is committed as soon as it is put; a null value, or a type
            // other than String, Integer, Long or Boolean, is skipped without error.
            if (kv.value instanceof String) edit.putString(kv.key, kv.value.toString()).commit();
            if (kv.value instanceof Integer) {
                edit.putInt(kv.key, Integer.parseInt(kv.value.toString())).commit();
            }
            if (kv.value instanceof Long) edit.putLong(kv.key, Long.parseLong(kv.value.toString())).commit();
            if (kv.value instanceof Boolean) edit.putBoolean(kv.key, Boolean.parseBoolean(kv.value.toString())).commit();
        }
    }

    public String getStringOrDefault(String key, String defaultValue) {
        return prefs.getString(key, defaultValue);
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }

    /**
     * Returns -1 both when the key is missing and when -1 was stored.
     */
    public int getInt(String key) {
        return prefs.getInt(key, -1);
    }

    /**
     * As with getInt, -1 stands for a missing key as well as a stored -1.
     */
    public long getLong(String key) {
        return prefs.getLong(key, -1);
    }

    public boolean getBoolean(String key) {
        return prefs.getBoolean(key, false);
    }

    public void clear() {
        // Removes every key in this file and waits for the write to finish.
        prefs.edit().clear().commit();
    }

}
