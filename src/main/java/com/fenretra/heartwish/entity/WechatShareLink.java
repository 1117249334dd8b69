package com.fenretra.heartwish.entity;

/**
 * data of wxShareLink: the page shared to WeChat. Read by GenWishSuccessActivity and
 * InviteShareWindow.
 */
public class WechatShareLink {
    private String url;
    private String title;
    private String desc;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }
}
