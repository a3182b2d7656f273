/*
 * Receives the result of a social-platform OAuth login started by ShareHelper. When a uid comes
 * back, it asks the same service for the user's profile through a UserInfoListener that reads this
 * object's fields. Start, failure and cancel are each shown as a toast, and cancel is also passed
 * to the optional ShareListener.
 */
package cn.bratania.majiaxian.helper;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import cn.bratania.majiaxian.utils.ToastUtil;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.exception.SocializeException;

final class AuthListener implements SocializeListeners.UMAuthListener {
    /**
     * These fields are package-visible so that UserInfoListener can reach the context, platform
     * and listener through its reference to this object.
     */
    final Context context;
    final UMSocialService service;
    final SHARE_MEDIA media;
    final ShareHelper.ShareListener listener;

    AuthListener(Context context, UMSocialService service, SHARE_MEDIA media, ShareHelper.ShareListener listener) {
        this.context = context;
        this.service = service;
        this.media = media;
        this.listener = listener;
    }

    @Override
    public void onError(SocializeException e, SHARE_MEDIA platform) {
        ToastUtil.show(this.context, "" + platform.toString() + e.toString());
    }

    @Override
    public void onComplete(Bundle value, SHARE_MEDIA platform) {
        // A null bundle or an empty uid means the login gave nothing usable, so no profile request
        // is made and only a toast appears.
        if(value != null && !TextUtils.isEmpty(value.getString("uid"))) {
            this.service.getPlatformInfo(this.context, this.media, new UserInfoListener(this, value));
        } else {
            ToastUtil.show(this.context, "");
        }

    }

    @Override
    public void onStart(SHARE_MEDIA platform) {
        ToastUtil.show(this.context, "");
    }

    @Override
    public void onCancel(SHARE_MEDIA platform) {
        if(this.listener != null) {
            this.listener.onCancel();
        }

        ToastUtil.show(this.context, "");
    }
}
