package cn.bratania.majiaxian.activity;

import android.os.Bundle;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.umeng.socialize.controller.listener.SocializeListeners;

import java.util.Map;

/**
 * Platform user info after the Weixin auth in settings: binds that Weixin account to the user.
 */
class SettingPlatformListener implements SocializeListeners.UMDataListener {
    final SettingAuthListener outer;
    final Bundle bundle;

    SettingPlatformListener(SettingAuthListener outer, Bundle bundle) {
        this.outer = outer;
        this.bundle = bundle;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onComplete(int state, Map<String, Object> info) {
        if (state == 200 && info != null) {
            SettingActivity activity = outer.activity;
            // showSwitchResult shows this name once the bind succeeded
            activity.wxName = info.get("nickname").toString();
            activity.pushPresenter.bindWechat(activity.wxName, info.get("unionid").toString(),
                    String.valueOf(info.get("openid")));
        } else {
            ToastUtil.show(MainApplication.getInstance(), MainApplication.getInstance().getString(R.string.callme_bind_wx_fail));
        }
    }
}
