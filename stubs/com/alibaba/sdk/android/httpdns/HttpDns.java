// Stand-in for Aliyun HttpDNS (com.alibaba.sdk.android.httpdns, not served on Maven Central): no DNS server is reachable, so no address is known.
package com.alibaba.sdk.android.httpdns;

import android.content.Context;

public class HttpDns {
    public static HttpDnsService getService(Context context, String accountId) {
        return new HttpDnsService();
    }
}
