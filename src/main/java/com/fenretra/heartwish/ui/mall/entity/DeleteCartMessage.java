/*
 * Carries a cart item id, its child and group positions and a status code as one plain object.
 * Each field has a getter and setter with no checks. The positions stay 0 until set, which is also
 * a valid index.
 */
package com.fenretra.heartwish.ui.mall.entity;

public class DeleteCartMessage {
    private String cart_id;
    private int childPosition;
    private int groubPosition;
    private int code;

    public String getCart_id() {
        return cart_id;
    }

    public void setCart_id(String cart_id) {
        this.cart_id = cart_id;
    }

    public int getChildPosition() {
        return childPosition;
    }

    public void setChildPosition(int childPosition) {
        this.childPosition = childPosition;
    }

    public int getGroubPosition() {
        return groubPosition;
    }

    public void setGroubPosition(int groubPosition) {
        this.groubPosition = groubPosition;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
