package com.fenretra.heartwish.ui.mall.entity;

/**
 * EventBus message with the WeChat pay result from WXPayEntryActivity (code 100 = paid,
 * 200 = cancelled) to CartConfirmOrderActivity and StoreConfirmOrderActivity.
 */
public class WChatMessage {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
