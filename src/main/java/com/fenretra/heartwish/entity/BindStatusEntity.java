package com.fenretra.heartwish.entity;

/**
 * Reply of getBindStatus: whether withdrawal accounts are bound. WithdrawActivity treats
 * "1" in data.alipay_account or data.weixin_account as bound.
 */
public class BindStatusEntity {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Bind state of the Alipay and WeChat accounts.
     */
    public static class DataBean {
        private String alipay_account;
        private String weixin_account;

        public String getAlipay_account() {
            return alipay_account;
        }

        public void setAlipay_account(String alipay_account) {
            this.alipay_account = alipay_account;
        }

        public String getWeixin_account() {
            return weixin_account;
        }

        public void setWeixin_account(String weixin_account) {
            this.weixin_account = weixin_account;
        }
    }
}
