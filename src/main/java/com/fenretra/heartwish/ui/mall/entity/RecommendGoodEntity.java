/*
 * Nests the recommended goods two levels deep: the reply holds a DataBean whose list holds
 * ListBean items. Reading an item means walking getData().getList().get(i), and either getter
 * returns null when its level was never set, so each step needs a null check. Each item carries
 * its own shop id and name, so one list can mix goods from different shops.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * Reply of goodsRecommend: recommended goods in data.list, shown by MallFragment and
 * RecommendAdapter.
 */
public class RecommendGoodEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The recommended goods.
     */
    public static class DataBean {
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * One goods item.
         */
        public static class ListBean {
            private String id;
            private String title;
            private String desc;
            /**
             * Stored as given; nothing checks its form.
             */
            private String cover;
            /**
             * Text, so parse it before sorting: compared as strings, "9.00" sorts after "10.00".
             */
            private String min_amount;
            /**
             * The shop pair is per item, not per list, so each row must read its own values.
             */
            private String shop_id;
            private String shop_name;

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

            public String getDesc() {
                return desc;
            }

            public void setDesc(String desc) {
                this.desc = desc;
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
        }
    }
}
