// Stand-in for the Alipay SDK demo sources (com.alipay.sdk.pay.demo, not served on Maven Central): parses "resultStatus={..};result={..};memo={..}".
package com.alipay.sdk.pay.demo;

public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (rawResult == null) return;
        for (String part : rawResult.split(";")) {
            if (part.startsWith("resultStatus")) resultStatus = value(part, "resultStatus");
            if (part.startsWith("result=")) result = value(part, "result");
        }
    }

    private static String value(String content, String key) {
        String prefix = key + "={";
        return content.substring(content.indexOf(prefix) + prefix.length(), content.lastIndexOf("}"));
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
