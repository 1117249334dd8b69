/*
 * Plain holder for a category list: getData returns the same list reference that setData stored,
 * with no copy and no default, so it reads null until set.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * Goods categories, listed by StoreTypeWindow and StorePopTypeAdapter.
 */
public class GoodsSortEntity {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One category.
     */
    public static class DataBean {
        /**
         * Both fields stay null until their setters run.
         */
        private String id;
        private String title;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
