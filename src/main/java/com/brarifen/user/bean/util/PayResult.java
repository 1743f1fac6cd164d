package com.brarifen.user.bean.util;

import java.util.Map;

/**
 * Alipay's answer map, as delivered to the pay handlers: resultStatus ("9000" = paid), result (the
 * signed text to verify) and memo. Keys that are missing leave the property null.
 */
public class PayResult {

    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(Map<String, String> rawResult) {
        if (rawResult == null) {
            return;
        }
        for (Map.Entry<String, String> entry : rawResult.entrySet()) {
            if ("resultStatus".equals(entry.getKey())) {
                resultStatus = entry.getValue();
            } else if ("result".equals(entry.getKey())) {
                result = entry.getValue();
            } else if ("memo".equals(entry.getKey())) {
                memo = entry.getValue();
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
