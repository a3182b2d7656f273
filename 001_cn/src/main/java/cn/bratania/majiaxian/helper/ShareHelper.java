/*
 * Starts a social-platform login. For Sina, QQ or WeChat it registers the matching SSO handler,
 * stores the service in shareService, and begins OAuth with an AuthListener. That listener carries
 * on to the profile fetch, so the ShareListener ends up receiving success with a user-info map, an
 * error, or a cancel.
 */
package cn.bratania.majiaxian.helper;

import android.app.Activity;
import android.content.Context;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.sso.SinaSsoHandler;
import com.umeng.socialize.sso.UMQQSsoHandler;
import com.umeng.socialize.weixin.controller.UMWXHandler;

import java.util.Map;

public class ShareHelper {
    /**
     * The service from the latest share call; each call replaces it.
     */
    public static UMSocialService shareService;

    public ShareHelper() {
    }

    public static void share(final Context context, final SHARE_MEDIA media, final ShareHelper.ShareListener listener) {
        UMSocialService ss = UMServiceFactory.getUMSocialService("");
        if(media == SHARE_MEDIA.SINA) {
            ss.getConfig().setSsoHandler(new SinaSsoHandler());
        }

        if(media == SHARE_MEDIA.QQ) {
            // The QQ handler is given an Activity, so context must be one when media is QQ, or
            // this cast fails.
            new UMQQSsoHandler((Activity)context, "", "").addToSocialSDK();
        }

        if(media == SHARE_MEDIA.WEIXIN) {
            new UMWXHandler(context, "", "").addToSocialSDK();
        }

        shareService = ss;
        ss.doOauthVerify(context, media, new AuthListener(context, ss, media, listener));
    }

    public interface ShareListener {
        void onError();

        void onSuccess(Map<String, String> userInfo);

        void onCancel();
    }
}
