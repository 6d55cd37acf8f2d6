package com.caltezo.rementingshudaquan.util;

import android.os.Environment;

import com.caltezo.rementingshudaquan.XApplication;

public class FileUtils {

    /** The folder of the app's downloaded audio. */
    public static String getMusicDir() {
        return XApplication.getsInstance().getExternalFilesDir(Environment.DIRECTORY_MUSIC).getPath();
    }
}
