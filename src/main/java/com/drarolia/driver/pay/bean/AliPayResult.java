/*
 * Reads the three string entries from the map passed in. A null map leaves all three null, and
 * toString prints all three in braces.
 */
package com.drarolia.driver.pay.bean;

import java.util.Map;

/**
 * Alipay's payV2 answer, read from its "resultStatus", "result" and "memo" entries.
 */
public class AliPayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public AliPayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        resultStatus = rawResult.get("resultStatus");
        result = rawResult.get("result");
        memo = rawResult.get("memo");
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }

    public String getMemo() {
        return memo;
    }

    @Override
    public String toString() {
        // Null values print as "null" inside the braces, for example resultStatus={null}.
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
