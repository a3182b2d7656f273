// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central): command types.
package com.tencent.mm.sdk.constants;

public final class ConstantsAPI {
    public static final int COMMAND_PAY_BY_WX = 5;
}
