/*
 * Measures and empties the app's internal and external cache folders. The size is the sum of both
 * trees, formatted for display. Clearing removes everything beneath each folder, depth first.
 */
package com.caltezo.rementingshudaquan.util;

import android.content.Context;

import java.io.File;

/**
 * The app's cache: its internal and external cache folders.
 */
public class CleanMessageUtil {

    public static String getTotalCacheSize(Context context) {
        long size = FileInfoUtils.getFileSizes(context.getCacheDir());
        // This can be null when shared storage is not available, and then only the internal cache
        // is counted.
        File external = context.getExternalCacheDir();
        if (external != null) {
            size += FileInfoUtils.getFileSizes(external);
        }
        return FileInfoUtils.FormetFileSize(size);
    }

    /** Deletes everything in the cache folders, keeping the folders. */
    public static void clearAllCache(Context context) {
        deleteChildren(context.getCacheDir());
        deleteChildren(context.getExternalCacheDir());
    }

    private static void deleteChildren(File dir) {
        // A null dir, or a plain file whose listFiles gives null, ends the recursion here.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Children go first, because a folder is deleted only once it is empty.
            deleteChildren(child);
            child.delete();
        }
    }
}
