// Stand-in for Umeng social SDK (com.umeng.socialize, not served on Maven Central): title, text, link and image of a share.
package com.umeng.socialize.media;

public abstract class BaseShareContent implements UMediaObject {
    protected String title;
    protected String shareContent;
    protected String targetUrl;
    protected UMImage shareImage;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setShareContent(String shareContent) {
        this.shareContent = shareContent;
    }

    public void setTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
    }

    public void setShareImage(UMImage shareImage) {
        this.shareImage = shareImage;
    }
}
