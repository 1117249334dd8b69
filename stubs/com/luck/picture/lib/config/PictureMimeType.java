// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions need AndroidX.
// PictureMimeType: the media kinds openGallery takes and LocalMedia.getMimeType reports.
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private static final int IMAGE = 1;
    private static final int VIDEO = 2;

    private PictureMimeType() {
    }

    /** Pictures only (system picker type image/*). */
    public static int ofImage() {
        return IMAGE;
    }

    /** Videos only (system picker type video/*). */
    public static int ofVideo() {
        return VIDEO;
    }
}
