/*
 * Reads and writes booleans, ints and longs in the app's private "app_settings" preferences file.
 * getInstance builds a new wrapper on each call, yet every wrapper reaches the same file, so a
 * value put through one is read through another.
 */
package com.caltezo.rementingshudaquan.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.caltezo.rementingshudaquan.XApplication;

/**
 * The app's preferences file.
 */
public class SharedPreferencesUtil {
    private final SharedPreferences prefs;

    private SharedPreferencesUtil(Context context) {
        prefs = context.getSharedPreferences("app_settings", Context.MODE_PRIVATE);
    }

    /** Read anew from the running application each time, so it never holds a stale context. */
    public static SharedPreferencesUtil getInstance() {
        return new SharedPreferencesUtil(XApplication.getsInstance());
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return prefs.getBoolean(key, defValue);
    }

    public void putBoolean(String key, boolean value) {
        // apply updates the values in memory at once and writes the file in the background, so a
        // get right after already sees the new value.
        prefs.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        // With no default parameter, a missing key always reads 0.
        return prefs.getInt(key, 0);
    }

    public void putInt(String key, int value) {
        prefs.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0);
    }

    public long getLong(String key, long defValue) {
        return prefs.getLong(key, defValue);
    }

    public void putLong(String key, long value) {
        prefs.edit().putLong(key, value).apply();
    }
}
