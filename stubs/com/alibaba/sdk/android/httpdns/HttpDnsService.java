// Stand-in for Aliyun HttpDNS (com.alibaba.sdk.android.httpdns, not served on Maven Central): the resolver, which knows no address.
package com.alibaba.sdk.android.httpdns;

public class HttpDnsService {
    public String getIpByHostAsync(String host) {
        return null;
    }
}
