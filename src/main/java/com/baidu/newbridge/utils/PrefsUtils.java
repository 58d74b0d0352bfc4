/*
 * Wraps one SharedPreferences file named after the package, opened with MODE_MULTI_PROCESS and
 * kept in a static field. init must run before any get or put, since every accessor goes through
 * getPrefs, which throws RuntimeException until then. Each put opens its own editor and writes a
 * single key.
 */
package com.baidu.newbridge.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

/**
 * 配置
 */
@SuppressLint("NewApi") public class PrefsUtils {
    private static SharedPreferences prefs;

    public static int getInt(String key, int defValue) {
        return getPrefs().getInt(key, defValue);
    }

    /**
     * Init the Prefs class, should be called in the Application class onCreate method.
     */
    public static void init(Context ctxt){
        // Later calls are ignored, so the first context's package name decides the file.
        if(prefs == null) {
            String key = ctxt.getPackageName();
            if (key == null) {
                throw new NullPointerException("Prefs key may not be null");
            }

            // 数据存在sp中
            prefs = ctxt.getSharedPreferences(key, Context.MODE_MULTI_PROCESS);
        }
    }

    public static SharedPreferences getPrefs() {
        if (null == prefs) {
            throw new RuntimeException("please call iniPrefs(context) in the Application class onCreate.");
        }
        return prefs;
    }

    public static String getString(String key, String defValue) {
        return getPrefs().getString(key, defValue);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return getPrefs().getBoolean(key, defValue);
    }

    public static void putInt(String key, int value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putInt(key, value);
        // apply exists only from API 9. Older versions write synchronously with commit; newer ones
        // update memory at once and write to disk in the background.
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putString(String key, String value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putString(key, value);
        // Same commit-or-apply choice as putInt.
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    public static void putBoolean(String key, boolean value) {
        SharedPreferences.Editor editor = getPrefs().edit();
        editor.putBoolean(key, value);
        if (Build.VERSION.SDK_INT < 9) {
            editor.commit();
        } else {
            editor.apply();
        }
    }


}
