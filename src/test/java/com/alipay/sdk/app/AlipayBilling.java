package com.alipay.sdk.app;

/**
 * Test code's hand on the Alipay billing stand-in: whether PayTask answers paid.
 */
public final class AlipayBilling {

    private AlipayBilling() {
    }

    public static void setPaid(boolean paid) {
        PayTask.resultStatus = paid ? "9000" : "6001";
    }
}
