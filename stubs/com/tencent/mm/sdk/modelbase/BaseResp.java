// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central): a response from WeChat.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseResp {
    public int errCode;
    public String errStr;

    public abstract int getType();
}
