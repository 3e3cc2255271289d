// Stand-in for Alipay's PayTask (billing): there is no Alipay here, so a payment ends unpaid unless a test sets the result.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private static Map<String, String> nextResult;

    public PayTask(Activity activity) {
    }

    /** Test hook only: the next payV2 call answers with this result (e.g. resultStatus "9000" for paid). */
    public static synchronized void setNextResultForTest(Map<String, String> result) {
        nextResult = result;
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        synchronized (PayTask.class) {
            if (nextResult != null) {
                Map<String, String> result = nextResult;
                nextResult = null;
                return result;
            }
        }
        // Without the Alipay app or cashier page the user can only leave: 6001, cancelled by the user.
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "用户中途取消");
        result.put("result", "");
        return result;
    }
}
