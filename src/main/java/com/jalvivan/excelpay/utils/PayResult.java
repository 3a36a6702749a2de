/*
 * Holds the three known entries of a payment result map as strings. A null map or a missing key
 * leaves the matching field null, and other keys are ignored.
 */
package com.jalvivan.excelpay.utils;

import java.util.Map;

/**
 * The result map of Alipay PayTask.payV2: resultStatus ("9000" paid, "8000", "4000", "5000",
 * "6001", "6002", "6004"), result and memo.
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        // Keys are matched exactly and case-sensitively, so a map with "ResultStatus" would leave
        // resultStatus null.
        for (String key : rawResult.keySet()) {
            if ("resultStatus".equals(key)) {
                resultStatus = rawResult.get(key);
            } else if ("result".equals(key)) {
                result = rawResult.get(key);
            } else if ("memo".equals(key)) {
                memo = rawResult.get(key);
            }
        }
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
}
