/*
 * Holds a single int code, which is 0 until setCode is called.
 */
package com.fenretra.heartwish.ui.mall.entity;

public class ShanChuMessage {
   private int Code;

    public int getCode() {
        return Code;
    }

    public void setCode(int code) {
        Code = code;
    }
}
