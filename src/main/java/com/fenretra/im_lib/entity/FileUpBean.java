package com.fenretra.im_lib.entity;

/**
 * Reply of the chat media upload (api/uploadChat): {"code":200,"data":{"uri":…,"cover":…}}.
 * uri is the stored file, cover the video frame (or the image itself).
 */
public class FileUpBean {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /** Where the uploaded file and its cover are stored. */
    public static class DataBean {
        private String uri;
        private String cover;

        public String getUri() {
            return uri;
        }

        public void setUri(String uri) {
            this.uri = uri;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }
    }
}
