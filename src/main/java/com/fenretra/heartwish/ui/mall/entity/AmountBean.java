package com.fenretra.heartwish.ui.mall.entity;

/**
 * Reply of getUserMoney: the user's balance in data.money. Read by MallFragment,
 * CartConfirmOrderActivity, OrderDetailActivity and OneOrderHolder.
 */
public class AmountBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The balance.
     */
    public static class DataBean {
        private String money;

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }
    }
}
