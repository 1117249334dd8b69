/*
 * Carries an entered password and a status code. ZhifuDialog posts it with code 200 and uses an
 * empty password for an unanswered close.
 */
package com.fenretra.heartwish.ui.mall.entity;

public class SuccessMessage {
    private String inputPwd;
    private int code;

    public String getInputPwd() {
        return inputPwd;
    }

    public void setInputPwd(String inputPwd) {
        this.inputPwd = inputPwd;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }
}
