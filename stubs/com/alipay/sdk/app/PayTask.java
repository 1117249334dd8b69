// Stand-in for the Alipay SDK's PayTask (com.alipay.sdk.app). The real cashier would block here;
// this billing stand-in always answers unpaid ("6001", user cancelled) unless test code in this
// package changes resultStatus. With "9000" the result carries the orderInfo back.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    /** Status of every answer; only tests in this package may change it. */
    static String resultStatus = "6001";

    /** The activity would host the cashier; this stand-in shows none. */
    public PayTask(Activity activity) {
    }

    /** Answers with keys resultStatus, result and memo. Blocks no longer than building the map. */
    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        String status = resultStatus;
        Map<String, String> answer = new HashMap<>();
        answer.put("resultStatus", status);
        if ("9000".equals(status)) {
            answer.put("result", orderInfo == null ? "" : orderInfo);
            answer.put("memo", "payment succeeded");
        } else if ("6001".equals(status)) {
            answer.put("result", "");
            answer.put("memo", "user cancelled the payment");
        } else {
            answer.put("result", "");
            answer.put("memo", "payment not completed (status " + status + ")");
        }
        return answer;
    }
}
