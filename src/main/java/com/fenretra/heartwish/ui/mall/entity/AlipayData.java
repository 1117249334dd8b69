package com.fenretra.heartwish.ui.mall.entity;

/**
 * Reply of payOrder with type 2 (Alipay): data.order_string goes to PayTask.
 * Read by CartConfirmOrderActivity and StoreConfirmOrderActivity.
 */
public class AlipayData {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The signed Alipay order string.
     */
    public static class DataBean {
        private String order_string;

        public String getOrder_string() {
            return order_string;
        }

        public void setOrder_string(String order_string) {
            this.order_string = order_string;
        }
    }
}
