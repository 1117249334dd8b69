/*
 * Carries a picked category's id and title with a code; code is an int that reads 0 until set, and
 * the strings are null until set.
 */
package com.fenretra.heartwish.ui.mall.entity;

/**
 * EventBus message from StorePopTypeAdapter when a category is picked.
 */
public class SortMessage {
    private int code;
    private String category_id;
    private String title;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getCategory_id() {
        return category_id;
    }

    public void setCategory_id(String category_id) {
        this.category_id = category_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
