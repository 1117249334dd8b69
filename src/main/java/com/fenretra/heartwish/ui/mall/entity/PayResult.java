package com.fenretra.heartwish.ui.mall.entity;

import java.util.Map;

/**
 * The map returned by Alipay's PayTask.payV2; resultStatus "9000" = paid.
 * Built by PostRedBagActivity, CartConfirmOrderActivity and StoreConfirmOrderActivity.
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
