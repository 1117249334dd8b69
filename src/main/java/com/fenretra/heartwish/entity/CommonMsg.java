package com.fenretra.heartwish.entity;

/**
 * EventBus message between the contact screens: code 1 = label changed (label, index),
 * 2 = friend at index removed, 3 = group members changed, 4 = notice changed (notice),
 * 5 = title changed (title).
 */
public class CommonMsg {
    private int code;
    private int index;
    private String label;
    private String notice;
    private String title;

    public CommonMsg(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getNotice() {
        return notice;
    }

    public void setNotice(String notice) {
        this.notice = notice;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
