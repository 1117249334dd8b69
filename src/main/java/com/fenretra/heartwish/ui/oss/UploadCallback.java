package com.fenretra.heartwish.ui.oss;

/**
 * What the caller of OssUploadUtil.upLoadFile hears, on the main thread: the object key of the
 * stored file, or why it failed.
 */
public class UploadCallback {

    public void onUploadFileSuccess(String objectKey) {
    }

    public void onUploadFileFail(String message) {
    }
}
