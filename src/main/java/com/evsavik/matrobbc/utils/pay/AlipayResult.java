package com.evsavik.matrobbc.utils.pay;

import java.util.Map;

/**
 * The result map PayTask.payV2 returns, read by key: resultStatus ("9000" means paid) and result.
 * A missing key leaves that part null.
 */
public class AlipayResult {
    private String resultStatus;
    private String result;

    public AlipayResult(Map<String, String> rawResult) {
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
