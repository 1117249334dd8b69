package com.fenretra.heartwish.entity;

/**
 * EventBus message posted by WithdrawActivity (code 200) after the balance changed.
 */
public class WalletMessage {
    private int code;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
