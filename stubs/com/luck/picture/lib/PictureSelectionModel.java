// Stand-in for PictureSelector 2.x (com.luck.picture.lib), whose served versions need AndroidX.
// PictureSelectionModel: the chained settings of one pick. forResult opens the system picker
// (ACTION_PICK on the MediaStore collection for one item, ACTION_GET_CONTENT with
// EXTRA_ALLOW_MULTIPLE for several) and the Activity gets its answer in onActivityResult.
// Compression and cropping are not performed; the other display settings only keep their value.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

public class PictureSelectionModel {

    private final PictureSelector selector;
    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = PictureConfig.MULTIPLE;
    private boolean compress;
    private boolean enableCrop;
    private int aspectRatioX;
    private int aspectRatioY;
    private int minimumCompressSize;
    private boolean previewImage;
    private boolean isCamera;
    private boolean zoomAnim;
    private int cropWidth;
    private int cropHeight;
    private int glideWidth;
    private int glideHeight;
    private int videoMaxSecond;

    PictureSelectionModel(PictureSelector selector, int mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or PictureConfig.MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        this.compress = compress;
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        this.enableCrop = enableCrop;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        this.aspectRatioX = aspectRatioX;
        this.aspectRatioY = aspectRatioY;
        return this;
    }

    /** Size in KB under which a picture would be left uncompressed. */
    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        this.minimumCompressSize = minimumCompressSize;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        this.previewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        this.isCamera = isCamera;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        this.zoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel cropWH(int cropWidth, int cropHeight) {
        this.cropWidth = cropWidth;
        this.cropHeight = cropHeight;
        return this;
    }

    public PictureSelectionModel glideOverride(int glideWidth, int glideHeight) {
        this.glideWidth = glideWidth;
        this.glideHeight = glideHeight;
        return this;
    }

    public PictureSelectionModel videoMaxSecond(int videoMaxSecond) {
        this.videoMaxSecond = videoMaxSecond;
        return this;
    }

    /** Opens the system picker; its answer arrives in onActivityResult under requestCode. */
    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        boolean video = mimeType == PictureMimeType.ofVideo();
        String type = video ? "video/*" : "image/*";
        boolean multiple = selectionMode == PictureConfig.MULTIPLE && maxSelectNum > 1;
        PictureSelector.rememberRequest(new PictureSelector.Request(
                activity.getApplicationContext(), mimeType, multiple ? maxSelectNum : 1,
                compress, enableCrop));
        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
        getContent.setType(type);
        getContent.addCategory(Intent.CATEGORY_OPENABLE);
        if (multiple) {
            getContent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            startPicker(activity, getContent, null, requestCode);
        } else {
            Uri collection = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            Intent pick = new Intent(Intent.ACTION_PICK);
            pick.setDataAndType(collection, type);
            startPicker(activity, pick, getContent, requestCode);
        }
    }

    private static void startPicker(Activity activity, Intent intent, Intent fallback, int requestCode) {
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException noPicker) {
            if (fallback != null) {
                startPicker(activity, fallback, null, requestCode);
            }
            // No picker app at all: nothing can be picked, so no result will come.
        }
    }
}
