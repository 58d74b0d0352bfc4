/*
 * Process-wide wrapper around Android SharedPreferences that reads and writes String and long
 * values in a private preferences file named on each call. Writes go through commit(), which
 * persists synchronously before returning.
 */
package com.baidu.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceStore {
    private static PreferenceStore instance;
    private Context context;

    private PreferenceStore(Context context) {
        this.context = context;
    }

    /**
     * Keeps the first caller's Context for the instance's lifetime; Contexts passed on later calls
     * are ignored.
     */
    public static synchronized PreferenceStore getInstance(Context context) {
        PreferenceStore preferenceStore;
        synchronized (PreferenceStore.class) {
            if (instance == null) {
                instance = new PreferenceStore(context);
            }
            preferenceStore = instance;
        }
        return preferenceStore;
    }

    public void putString(String fileName, String key, String value) {
        this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(key, value).commit();
    }

    /**
     * If reading throws, for example because the key holds a non-String value, the exception is
     * printed and the local value is returned instead of the caller's default.
     */
    public String getString(String fileName, String key, String defalut) {
        SharedPreferences settings = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        String value = "";
        try {
            return settings.getString(key, defalut);
        } catch (Exception e) {
            e.printStackTrace();
            return value;
        }
    }

    public void putLong(String fileName, String key, long value) {
        this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putLong(key, value).commit();
    }

    public long getLong(String fileName, String key, long defalut) {
        SharedPreferences settings = this.context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        try {
            // SharedPreferences throws ClassCastException when the key was stored with another
            // type, which leads to the fallback below.
            return settings.getLong(key, defalut);
        } catch (Exception e) {
            e.printStackTrace();
            // falls back to the current time when the stored value cannot be read
            return System.currentTimeMillis();
        }
    }
}
