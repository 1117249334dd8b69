package com.fenretra.heartwish.http;

import java.io.File;

/**
 * Callback of HttpUtil.download: the body is written to destFileDir/destFileName, and that File is
 * handed to onSuccess.
 */
public abstract class DownloadCallback extends Callback<File> {

    private final String destFileDir;
    private final String destFileName;

    public DownloadCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    File getFile() {
        return new File(destFileDir, destFileName);
    }
}
