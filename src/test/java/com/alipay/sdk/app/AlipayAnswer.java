package com.alipay.sdk.app;

/** Lets a test have the Alipay stand-in answer paid ("9000") or unpaid ("6001"). */
public final class AlipayAnswer {

    public static void set(String status) {
        PayTask.resultStatus = status;
    }
}
