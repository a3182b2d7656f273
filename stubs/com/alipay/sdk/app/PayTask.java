// Stand-in for the Alipay SDK (com.alipay.sdk, not served on Maven Central): no payment is ever made; pay() answers "not paid" (resultStatus 6001).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    public String pay(String orderInfo) {
        return "resultStatus={6001};memo={payment not completed};result={}";
    }

    public boolean checkAccountIfExist() {
        return false;
    }

    public String getVersion() {
        return "15.0.0";
    }
}
