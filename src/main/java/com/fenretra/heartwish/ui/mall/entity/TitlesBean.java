package com.fenretra.heartwish.ui.mall.entity;

/**
 * The picked value of each spec type in BuyDialog.
 */
public class TitlesBean {
    /**
     * One picked value.
     */
    public static class DataBean {
        private String title;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
