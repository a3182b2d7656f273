/*
 * Wraps Umeng's ShareAction in a fluent builder that shares a title, text, target link and image
 * to one of five platforms. The setters store fields and return this, and a shareToX call then
 * runs doShare. doShare validates the fields, builds the Umeng request with one shared listener
 * and sends it. Results come back through shareListener, which maps the Umeng media back to the
 * local Platform. It forwards them to the ShareCallback, or shows a toast on the constructor's
 * activity when no callback is set.
 */
package cn.bratania.majiaxian.third.share;

import android.app.Activity;
import android.support.annotation.DrawableRes;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;

public class ShareAction {

    private static final String TAG = "share";

    private Activity activity;
    /**
     * Zero means no drawable resource, in which case doShare builds the image from imageUrl.
     */
    private int imageResId;
    private String imageUrl, title, text, targetUrl;
    private ShareCallback callback;

    /**
     * Shared by every request from this object; when a callback is set it receives the outcome and
     * no toast is shown.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onSuccess(toPlatform(share_media));
            } else {
                Toast.makeText(activity, "分享成功啦", Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            if (callback != null) {
                callback.onError(toPlatform(share_media), throwable);
            } else {
                Toast.makeText(activity, "分享失败啦", Toast.LENGTH_SHORT).show();
                if(throwable!=null){
                    Log.d("throw","throw:"+throwable.getMessage());
                }
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            if (callback != null) {
                callback.onCancel(toPlatform(share_media));
            } else {
                Toast.makeText(activity, "分享取消了", Toast.LENGTH_SHORT).show();
            }
        }
    };

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction setText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction setImageResId(@DrawableRes int resId) {
        this.imageResId = resId;
        return this;
    }

    public ShareAction setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    public ShareAction setShareCallback(ShareCallback callback) {
        this.callback = callback;
        return this;
    }
    public ShareAction setTargetUrl(String targetUrl) {
        this.targetUrl= targetUrl;
        return this;
    }

    public void shareToWeixin() {
        doShare(Platform.WEIXIN);
    }

    public void shareToWeixinCircle() {
        doShare(Platform.WEIXIN_CIRCLE);
    }

    public void shareToWeibo() {
        doShare(Platform.WEIBO);
    }

    public void shareToQq() {
        doShare(Platform.QQ);
    }

    public void shareToQzone() {
        doShare(Platform.QZONE);
    }

    /**
     * A request is rejected when title, text or targetUrl is empty, or when neither image source
     * is set; only a set callback hears about it, since this path shows no toast.
     */
    private void doShare(Platform platform) {
        if (TextUtils.isEmpty(title) ||
                TextUtils.isEmpty(text) ||
                TextUtils.isEmpty(targetUrl) ||
                (TextUtils.isEmpty(imageUrl) && imageResId == 0)) {
            Log.e(TAG, "some fields may be null");
            if (callback != null) {
                callback.onError(platform, new Throwable("some fields may be null"));
            }
            return;
        }
        UMImage image;
        // A resource id wins over imageUrl when both are set, so imageUrl is used only while
        // imageResId is 0.
        if (imageResId != 0) {
            image = new UMImage(activity, imageResId);
        } else {
            image = new UMImage(activity, imageUrl);
        }
        com.umeng.socialize.ShareAction shareAction = new com.umeng.socialize.ShareAction(activity)
                .withTitle(title)
                .withText(text)
                .withMedia(image)
                .withTargetUrl(targetUrl)
                .setCallback(shareListener);

        // The local WEIBO maps to Umeng's SINA, and toPlatform applies the reverse mapping.
        switch (platform) {
            case WEIXIN:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN);
                break;
            case WEIXIN_CIRCLE:
                shareAction.setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                break;
            case WEIBO:
                shareAction.setPlatform(SHARE_MEDIA.SINA);
                break;
            case QQ:
                shareAction.setPlatform(SHARE_MEDIA.QQ);
                break;
            case QZONE:
                shareAction.setPlatform(SHARE_MEDIA.QZONE);
                break;
        }
        shareAction.share();
    }

    /**
     * Any SHARE_MEDIA other than the five handled here yields null, so callbacks can receive a
     * null platform.
     */
    private Platform toPlatform(SHARE_MEDIA shareMedia) {
        Platform platform = null;
        switch (shareMedia) {
            case WEIXIN:
                platform = Platform.WEIXIN;
                break;
            case WEIXIN_CIRCLE:
                platform = Platform.WEIXIN_CIRCLE;
                break;
            case SINA:
                platform = Platform.WEIBO;
                break;
            case QQ:
                platform = Platform.QQ;
                break;
            case QZONE:
                platform = Platform.QZONE;
                break;
        }
        return platform;
    }

    private enum Platform {
        WEIXIN, WEIXIN_CIRCLE, WEIBO, QQ, QZONE
    }

    /**
     * Replaces the default toasts; the platform argument comes from toPlatform.
     */
    public interface ShareCallback {
        void onSuccess(Platform platform);
        void onError(Platform platform, Throwable throwable);
        void onCancel(Platform platform);
    }
}
