// Stand-in for the Alipay SDK (com.alipay.sdk), written for this project from the way its code
// calls it; not the SDK's own code. No payment is made: the answer is "not paid" unless a test
// sets another.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

/**
 * Hands an order to Alipay and waits for the outcome. There is no Alipay here, so payV2 answers
 * resultStatus "6001" (the user cancelled) unless a test has set another answer with
 * {@link #setResult(Map)}.
 */
public class PayTask {

    private static volatile Map<String, String> result;

    /** @param activity the paying activity; nothing is shown over it here */
    public PayTask(Activity activity) {
    }

    /**
     * @param orderInfo the signed order string from the server
     * @param isShowPayLoading whether Alipay shows its loading screen
     * @return resultStatus, result and memo of the payment
     */
    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> answer = new HashMap<>();
        Map<String, String> set = result;
        if (set != null) {
            answer.putAll(set);
        } else {
            answer.put("resultStatus", "6001");
            answer.put("result", "");
            answer.put("memo", "用户取消");
        }
        return answer;
    }

    /**
     * For tests only: the answer every later payV2 gives (keys resultStatus, result, memo); null
     * goes back to "not paid".
     */
    public static void setResult(Map<String, String> answer) {
        result = answer;
    }
}
