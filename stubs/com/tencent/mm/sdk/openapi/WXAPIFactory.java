// Stand-in for the old WeChat SDK (com.tencent.mm.sdk, not served on Maven Central): WeChat is not installed, so requests
// are not sent (false) and no intent carries a WeChat answer, unless a test sets payAnswer.
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelpay.PayResp;

public class WXAPIFactory {
    /** Test-only: the errCode WeChat answers pay requests with (0 paid, -2 cancelled), as it does through the app's wxapi.WXPayEntryActivity; null: not installed. */
    public static Integer payAnswer;

    public static IWXAPI createWXAPI(final Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean sendReq(BaseReq req) {
                if (payAnswer == null || !(req instanceof com.tencent.mm.sdk.modelpay.PayReq)) return false;
                context.startActivity(new Intent().setClassName(context, context.getPackageName() + ".wxapi.WXPayEntryActivity")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra("_wxapi_baseresp_errcode", payAnswer.intValue()));
                return true;
            }

            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                if (!intent.hasExtra("_wxapi_baseresp_errcode")) return false;
                PayResp resp = new PayResp();
                resp.errCode = intent.getIntExtra("_wxapi_baseresp_errcode", -1);
                handler.onResp(resp);
                return true;
            }
        };
    }
}
