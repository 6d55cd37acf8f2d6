/*
 * Shows a toast from anywhere through the running application's context: showToast for the long
 * duration, showShortToast for the short one.
 */
package com.caltezo.rementingshudaquan.util;

import android.widget.Toast;

import com.caltezo.rementingshudaquan.XApplication;

public class ToastUtil {

    public static void showToast(String text) {
        Toast.makeText(XApplication.getsInstance(), text, Toast.LENGTH_LONG).show();
    }

    public static void showShortToast(String text) {
        Toast.makeText(XApplication.getsInstance(), text, Toast.LENGTH_SHORT).show();
    }
}
