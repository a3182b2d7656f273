/*
 * Receives the profile fetched after AuthListener's login and turns it into the flat map passed to
 * the ShareListener's onSuccess. Each platform has its own key names and a type code: Sina "1", QQ
 * "2", WeChat "3". A failed fetch or a missing field goes to onError and shows a toast.
 */
package cn.bratania.majiaxian.helper;

import android.os.Bundle;

import cn.bratania.majiaxian.utils.LogUtil;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.HashMap;
import java.util.Map;

class UserInfoListener implements SocializeListeners.UMDataListener {
    final AuthListener outer;
    final Bundle bundle;

    UserInfoListener(AuthListener outer, Bundle bundle) {
        this.outer = outer;
        this.bundle = bundle;
    }

    @Override
    public void onStart() {
        ToastUtil.show(this.outer.context, "\u83b7\u53d6\u5e73\u53f0\u6570\u636e\u5f00\u59cb...");
    }

    @Override
    public void onComplete(int state, Map<String, Object> info) {
        // Success needs both state 200 and a non-null map. Anything else goes to onError, and the
        // state is logged and shown.
        if(state == 200 && info != null) {
            // Read from the login bundle; only the QQ branch uses it, while Sina and WeChat take
            // their ids from the profile map.
            String openid = this.bundle.getString("openid");
            Map<String, String> params = new HashMap<>();

            // An absent field makes get return null, and toString then throws
            // NullPointerException. The catch turns this into onError, so a partly filled map is
            // never delivered.
            try {
                if(this.outer.media == SHARE_MEDIA.SINA) {
                    params.put("wb_openid", info.get("uid").toString());
                    params.put("name", info.get("screen_name").toString());
                    params.put("head_url", info.get("profile_image_url").toString());
                    params.put("type", "1");
                } else if(this.outer.media == SHARE_MEDIA.QQ) {
                    params.put("qq_openid", openid);
                    params.put("name", info.get("screen_name").toString());
                    params.put("head_url", info.get("profile_image_url").toString());
                    params.put("type", "2");
                } else if(this.outer.media == SHARE_MEDIA.WEIXIN) {
                    params.put("unionid", info.get("unionid").toString());
                    params.put("openid", info.get("openid").toString());
                    params.put("name", info.get("nickname").toString());
                    params.put("head_url", info.get("headimgurl").toString());
                    params.put("type", "3");
                }
            } catch(NullPointerException e) {
                if(this.outer.listener != null) {
                    this.outer.listener.onError();
                }

                ToastUtil.show(this.outer.context, "\u767b\u5f55\u51fa\u73b0\u5f02\u5e38");
                return;
            }

            // For a platform outside the three branches, params stays empty and onSuccess still
            // receives that empty map.
            if(this.outer.listener != null) {
                this.outer.listener.onSuccess(params);
            }
        } else {
            if(this.outer.listener != null) {
                this.outer.listener.onError();
            }

            LogUtil.debug("TestData", "" + state);
            ToastUtil.show(this.outer.context, "" + state);
        }

    }
}
