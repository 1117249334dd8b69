package com.fenretra.heartwish.ui.mall.entity;

/**
 * EventBus message posted by OrderDetailActivity and OneOrderHolder (code 200) after an order
 * changed state, with the order list tab position.
 */
public class ConfirmMessage {
    private int code;
    private int position;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
