package com.fenretra.heartwish.ui.mall.entity;

/**
 * Reply of saleAfterDesc: the after-sale state of an order line. returnStatus "0".."3"
 * picks the screen. Read by OrderDetailActivity and OneOrderHolder.
 */
public class SaleAfterDescEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * After-sale state, reason and refund amount.
     */
    public static class DataBean {
        private String returnStatus;
        private String returnText;
        private String realAmount;

        public String getReturnStatus() {
            return returnStatus;
        }

        public void setReturnStatus(String returnStatus) {
            this.returnStatus = returnStatus;
        }

        public String getReturnText() {
            return returnText;
        }

        public void setReturnText(String returnText) {
            this.returnText = returnText;
        }

        public String getRealAmount() {
            return realAmount;
        }

        public void setRealAmount(String realAmount) {
            this.realAmount = realAmount;
        }
    }
}
