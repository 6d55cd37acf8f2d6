/*
 * Writes debug-level messages to the Android log under one fixed tag, so the app's output can be
 * filtered by it.
 */
package com.caltezo.rementingshudaquan.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "rementingshudaquan";

    public static void showLog(String message) {
        Log.d(TAG, message);
    }
}
