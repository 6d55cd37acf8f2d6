package com.caltezo.rementingshudaquan.util;

import android.content.Context;
import android.provider.Settings;

public class DeviceUtils {

    /**
     * The device id handed to the ad list. The app does not ask for the phone-state permission,
     * so this is the per-install ANDROID_ID rather than the IMEI.
     */
    public static String getIMEI(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
