package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * Reply of goodsBanner: the mall banner images. Read by MallFragment; type "1" opens
 * the category screen.
 */
public class BannerEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One banner: image key and click type.
     */
    public static class DataBean {
        private String cover;
        private String type;

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
