/*
 * Refreshes the Qiniu token for a pending upload and then retries it. A response with code 0
 * updates the owner's token and base URL, stores them, and calls uploadImage again with the saved
 * path and callback. A failed response or stream error resets the shared retry counter and reports
 * onFailure, so the next upload counts from zero.
 */
package cn.bratania.majiaxian.helper;

import cn.bratania.majiaxian.gallery.ResultCallback;
import cn.bratania.majiaxian.model.QiniuInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import rx.Subscriber;

/**
 * description: 获取 token 上传订阅器
 */
class TokenUploadSubscriber extends Subscriber {

    final UploadImageHelper owner;
    final ResultCallback callback;
    final String fileKey;

    TokenUploadSubscriber(UploadImageHelper owner, ResultCallback callback, String fileKey) {
        this.owner = owner;
        this.callback = callback;
        this.fileKey = fileKey;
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
        UploadImageHelper.retryCount = 0;
        this.callback.onFailure(e.getMessage());
    }

    public void handleTokenInfo(QiniuInfo qiniuInfo) {
        if (qiniuInfo != null && qiniuInfo.getCode() == 0) {
            this.owner.token = qiniuInfo.getData().getToken();
            this.owner.baseUrl = qiniuInfo.getData().getBase_url();

            PreferenceUtil
                .putString(this.owner.context, "", this.owner.token);
            PreferenceUtil
                .putString(this.owner.context, "", this.owner.baseUrl);

            // 重新调用上传文件
            this.owner.uploadImage(fileKey, this.callback);
        } else {
            UploadImageHelper.retryCount = 0;
            // A null response reports an empty message instead of a server message.
            this.callback.onFailure(qiniuInfo == null ? "" : qiniuInfo.getMsg());
        }
    }
}
