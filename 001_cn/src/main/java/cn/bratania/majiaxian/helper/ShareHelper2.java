/*
 * Shares a title, text, image and link to WeChat friends, WeChat Moments or Sina Weibo through one
 * Umeng social service. init stores the content and context first, and setImageUrl can then swap
 * the image. Each share method wraps that shared state in a content object for its platform, sets
 * it as the controller's share media and calls postShare. Results come back through a
 * ShareCallback that forwards them to the current listener.
 */
package cn.bratania.majiaxian.helper;

import android.content.Context;

import com.umeng.socialize.bean.RequestType;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.media.SinaShareContent;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.weixin.controller.UMWXHandler;
import com.umeng.socialize.weixin.media.CircleShareContent;
import com.umeng.socialize.weixin.media.WeiXinShareContent;

/**
 * description: 分享
 */
public class ShareHelper2 {


    /**
     * getInstance creates this single shared instance on first use; its content fields persist
     * between shares until init runs again.
     */
    public static ShareHelper2 instance;
    /**
     * The field initializers build the controller and its config once per instance.
     */
    private final UMSocialService controller = UMServiceFactory.getUMSocialService("", RequestType.SOCIAL);
    private final SocializeConfig config = controller.getConfig();
    /**
     * ShareCallback reads this field on every share event, so the field must stay reachable from
     * that class.
     */
    public ShareListener listener;
    private Context context;
    private String title;
    private String content;
    private UMImage image;
    private String targetUrl;

    public static ShareHelper2 getInstance() {
        if (null == instance) {
            instance = new ShareHelper2();
        }
        return instance;
    }

    public UMSocialService getController() {
        return controller;
    }

    /**
     * A null argument is ignored, so the previous listener stays in place and cannot be cleared
     * this way.
     */
    public void setListener(ShareListener listener) {
        if (null != listener) {
            this.listener = listener;
        }
    }

    /**
     * Must run before setImageUrl or any share method, since they use the stored context. It
     * replaces any earlier image with the drawable resource and returns this so a share call can
     * be chained.
     */
    public ShareHelper2 init(Context context, int imageResource, String content, String title, String url) {
        this.context = context;
        this.content = content;
        this.title = title;
        this.targetUrl = url;
        this.image = new UMImage(context, imageResource);
        return this;
    }

    /**
     * Replaces the image from init with one loaded from a URL; it needs the context stored by
     * init.
     */
    public void setImageUrl(String imageUrl) {
        this.image = new UMImage(context, imageUrl);
    }


    /**
     * Registers a WeChat handler with the SDK before building the content, so the WEIXIN platform
     * is available when postShare runs.
     */
    public void shareToWeixin() {
        //设置微信好友分享内容
        UMWXHandler weixinContent = new UMWXHandler(
            this.context, "", "");
        weixinContent.addToSocialSDK();

        WeiXinShareContent weixinShareContent = new WeiXinShareContent();
        //设置分享链接
        weixinShareContent.setTargetUrl(targetUrl);
        //设置title
        weixinShareContent.setTitle(title);
        //设置分享内容
        weixinShareContent.setShareContent(content);
        //设置分享图片
        weixinShareContent.setShareImage(this.image);
        controller.setShareMedia(weixinShareContent);
        postShare(context, SHARE_MEDIA.WEIXIN);
    }

    public void shareToWeixinCircle() {
        //设置微信朋友圈分享内容
        UMWXHandler weixinContent = new UMWXHandler(
            this.context, "", "");
        // The circle flag makes the handler target Moments rather than a single chat, matching the
        // WEIXIN_CIRCLE medium posted below.
        weixinContent.setToCircle(true);
        weixinContent.addToSocialSDK();

        CircleShareContent circleShareContent = new CircleShareContent();
        //设置分享链接
        circleShareContent.setTargetUrl(targetUrl);
        circleShareContent.setTitle(title);
        circleShareContent.setShareImage(this.image);
        circleShareContent.setShareContent(content);
        controller.setShareMedia(circleShareContent);
        postShare(context, SHARE_MEDIA.WEIXIN_CIRCLE);
    }

    /**
     * Builds Weibo content from the same stored fields and posts it to SINA without registering a
     * handler first.
     */
    public void shareToSina() {
        SinaShareContent sinaShareContent = new SinaShareContent();
        sinaShareContent.setShareContent(content);
        sinaShareContent.setTitle(title);
        sinaShareContent.setShareContent(content);
        sinaShareContent.setTargetUrl(targetUrl);
        sinaShareContent.setShareImage(image);
        controller.setShareMedia(sinaShareContent);
        postShare(context, SHARE_MEDIA.SINA);
    }

    /**
     * Each post gets a new ShareCallback bound to this helper.
     */
    private void postShare(Context context, SHARE_MEDIA medium) {
        controller.postShare(context, medium, new ShareCallback(this));
    }


    public interface ShareListener {

        void onStart();

        void onSuccess();

        void onFailure();
    }
}
