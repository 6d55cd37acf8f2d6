package com.caltezo.rementingshudaquan.ads;

import android.content.Context;

import com.caltezo.rementingshudaquan.XApplication;

import java.io.File;

public class FileUtil {

    /**
     * The app's own files folder, shared through the FileProvider (@xml/file_paths): the external
     * one, or the internal one when there is no external storage.
     */
    public static File getAppDir() {
        Context context = XApplication.getsInstance();
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
