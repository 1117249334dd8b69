// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions need AndroidX.
// PictureFileUtils: clears the picker's own cache folder (PictureSelector/ under the app's
// cache dir). Picked files themselves are never touched.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    private static final String CACHE_DIR_NAME = "PictureSelector";

    private PictureFileUtils() {
    }

    /** Deletes everything inside the picker's cache folder; the folder itself stays. */
    public static void deleteCacheDirFile(Context context) {
        if (context == null) {
            return;
        }
        File dir = new File(context.getCacheDir(), CACHE_DIR_NAME);
        File[] children = dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            deleteRecursively(child);
        }
    }

    private static void deleteRecursively(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteRecursively(child);
            }
        }
        file.delete();
    }
}
