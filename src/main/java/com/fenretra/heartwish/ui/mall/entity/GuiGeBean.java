/*
 * Models the spec data of one goods item as nested holders: the top level wraps a DataBean
 * carrying the stock total as text, a list of spec types and a list of SKUs. No getter copies or
 * defaults anything, so each returns the stored reference, or null when it was never set.
 */
package com.fenretra.heartwish.ui.mall.entity;

import java.util.List;

/**
 * The specifications (SKUs) of a goods item, shown by BuyDialog: the spec types, every
 * SKU and the total stock.
 */
public class GuiGeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Total stock, spec types and SKUs.
     */
    public static class DataBean {
        /**
         * Stock total is kept as text, so callers must parse it; Integer.parseInt throws on a null
         * or non-numeric value.
         */
        private String total_num;
        private List<TypeBean> type;
        private List<ListBeanX> list;

        public String getTotal_num() {
            return total_num;
        }

        public void setTotal_num(String total_num) {
            this.total_num = total_num;
        }

        public List<TypeBean> getType() {
            return type;
        }

        public void setType(List<TypeBean> type) {
            this.type = type;
        }

        public List<ListBeanX> getList() {
            return list;
        }

        public void setList(List<ListBeanX> list) {
            this.list = list;
        }

        /**
         * One spec type, e.g. colour.
         */
        public static class TypeBean {
            private String name;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

        /**
         * One SKU: datatext is its spec values joined by ",".
         */
        public static class ListBeanX {
            private String id;
            private String goods_id;
            /**
             * Matching a SKU means comparing the whole joined string: picks "Red" and "XL" give
             * "Red,XL", so the order and spacing of the picked values must equal the stored text
             * exactly.
             */
            private String datatext;
            /**
             * num and price arrive as text and must be parsed before arithmetic; new
             * BigDecimal("12.50") gives 12.50, while Integer.parseInt("12.50") throws.
             */
            private String num;
            private String price;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getGoods_id() {
                return goods_id;
            }

            public void setGoods_id(String goods_id) {
                this.goods_id = goods_id;
            }

            public String getDatatext() {
                return datatext;
            }

            public void setDatatext(String datatext) {
                this.datatext = datatext;
            }

            public String getNum() {
                return num;
            }

            public void setNum(String num) {
                this.num = num;
            }

            public String getPrice() {
                return price;
            }

            public void setPrice(String price) {
                this.price = price;
            }
        }
    }
}
