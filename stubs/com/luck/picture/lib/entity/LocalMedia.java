// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions need AndroidX.
// LocalMedia: one picked item as PictureSelector.obtainMultipleResult builds it from the
// system picker's answer. No compression or cropping happens here, so when either was asked
// for, its path is the original path.
package com.luck.picture.lib.entity;

import java.io.Serializable;

public class LocalMedia implements Serializable {

    private final String path;
    private final String compressPath;
    private final String cutPath;
    private final boolean compressed;
    private final boolean cut;
    private final long duration;
    private final int mimeType;
    private final String pictureType;

    /**
     * @param path        file path of the item, or its Uri string when no file path is known
     * @param compressed  whether compression was asked for (compressPath is then path)
     * @param cut         whether cropping was asked for (cutPath is then path)
     * @param duration    length in ms for videos, 0 when unknown
     * @param mimeType    PictureMimeType.ofImage() or ofVideo()
     * @param pictureType MIME type string, e.g. "image/jpeg"
     */
    public LocalMedia(String path, boolean compressed, boolean cut, long duration, int mimeType,
                      String pictureType) {
        this.path = path;
        this.compressed = compressed;
        this.cut = cut;
        this.compressPath = compressed ? path : null;
        this.cutPath = cut ? path : null;
        this.duration = duration;
        this.mimeType = mimeType;
        this.pictureType = pictureType;
    }

    public String getPath() {
        return path;
    }

    public String getCompressPath() {
        return compressPath;
    }

    public String getCutPath() {
        return cutPath;
    }

    public boolean isCompressed() {
        return compressed;
    }

    public boolean isCut() {
        return cut;
    }

    public long getDuration() {
        return duration;
    }

    public int getMimeType() {
        return mimeType;
    }

    public String getPictureType() {
        return pictureType;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + path + ", pictureType=" + pictureType + "}";
    }
}
