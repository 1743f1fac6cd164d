/* Stand-in for Alipay's com.alipay.sdk.app.PayTask (payment is not rebuilt): payV2 answers at once
 * as when the user cancels in the Alipay cashier: resultStatus "6001", result "", memo "". */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public Map<String, String> payV2(String orderInfo, boolean isShowPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("result", "");
        result.put("memo", "");
        return result;
    }
}
