package com.fenretra.heartwish.entity;

/**
 * data of getWishOrderNo when paying by Alipay: the signed order string handed to
 * PayTask and the order number. Read by PostRedBagActivity.
 */
public class AlipayInfo {
    private String order_no;
    private String order_string;

    public String getOrder_no() {
        return order_no;
    }

    public void setOrder_no(String order_no) {
        this.order_no = order_no;
    }

    public String getOrder_string() {
        return order_string;
    }

    public void setOrder_string(String order_string) {
        this.order_string = order_string;
    }
}
