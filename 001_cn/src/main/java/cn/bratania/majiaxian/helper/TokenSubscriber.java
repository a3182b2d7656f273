/*
 * Handles a background Qiniu token fetch for UploadImageHelper. A response with code 0 writes the
 * new token and base URL into the owner's fields, where later uploads read them, and stores both
 * through PreferenceUtil. A null or failed response, or a stream error, leaves the current values
 * unchanged.
 */
package cn.bratania.majiaxian.helper;

import cn.bratania.majiaxian.model.QiniuInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import rx.Subscriber;

/**
 * description: 获取token的订阅器
 */
class TokenSubscriber extends Subscriber {

    final UploadImageHelper owner;

    TokenSubscriber(UploadImageHelper owner) {
        this.owner = owner;
    }

    @Override
    public void onNext(Object result) {
        QiniuInfo info = (QiniuInfo) result;
        this.handleTokenInfo(info);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
    }

    public void handleTokenInfo(QiniuInfo qiniuInfo) {
        if (qiniuInfo != null && qiniuInfo.getCode() == 0) {
            this.owner.token = qiniuInfo.getData().getToken();
            this.owner.baseUrl = qiniuInfo.getData().getBase_url();

            PreferenceUtil
                .putString(this.owner.context, "", this.owner.token);
            PreferenceUtil
                .putString(this.owner.context, "", this.owner.baseUrl);
        }
    }
}
