package com.caltezo.rementingshudaquan.util;

import java.io.File;
import java.util.Locale;

/**
 * Sizes of files and folders.
 */
public class FileInfoUtils {

    /** The bytes in a file, or in everything under a folder. */
    public static long getFileSizes(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSizes(child);
            }
        }
        return size;
    }

    /** A size for people: one decimal and the largest fitting unit, e.g. "1.2MB". */
    public static String FormetFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB"};
        double value = size;
        int unit = 0;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f%s", value, units[unit]);
    }
}
