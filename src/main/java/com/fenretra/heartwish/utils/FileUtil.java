package com.fenretra.heartwish.utils;

import android.content.Context;

import java.io.File;

/**
 * The app's own cache folder for recordings, and its clearing.
 */
public class FileUtil {

    public static File voiceDir(Context context) {
        File dir = new File(context.getCacheDir(), "voice");
        dir.mkdirs();
        return dir;
    }

    /**
     * Deletes the recordings kept in the cache.
     */
    public static void clearCache(Context context) {
        File[] files = voiceDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                file.delete();
            }
        }
    }
}
