/*
 * Maps a goods list reply: data holds the items, each with an id, title, cover key, price range,
 * owning shop and a select value. StoreListActivity fills it with Gson and hands getData to its
 * adapter.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * Reply of goodsList: a page of goods, shown by MallFragment and StoreListAdapter.
 */
public class GoodsListEntity {
    /**
     * Null when the reply has no data array.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One goods item with its price range; a non-empty select marks the row.
     */
    public static class DataBean {
        /**
         * Returned as goods_id when the item's row in StoreListActivity is tapped.
         */
        private String id;
        private String title;
        private String cover;
        /**
         * min_amount and max_amount are kept as the text the server sends; MallAdapter joins them
         * into a range only when the two strings differ.
         */
        private String min_amount;
        private String max_amount;
        private String shop_id;
        private String shop_name;
        private String select;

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

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getMin_amount() {
            return min_amount;
        }

        public void setMin_amount(String min_amount) {
            this.min_amount = min_amount;
        }

        public String getMax_amount() {
            return max_amount;
        }

        public void setMax_amount(String max_amount) {
            this.max_amount = max_amount;
        }

        public String getShop_id() {
            return shop_id;
        }

        public void setShop_id(String shop_id) {
            this.shop_id = shop_id;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getSelect() {
            return select;
        }

        public void setSelect(String select) {
            this.select = select;
        }
    }
}
