/*
 * Subscribes to the WeChat binding request started by SettingPresenter.bindWechat and casts each
 * emitted item to BaseResultInfo before passing it to handleBindWechat.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class BindWechatSubscriber extends Subscriber {

    final SettingPresenter presenter;

    BindWechatSubscriber(SettingPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // The cast throws ClassCastException if the stream emits another type.
        handleBindWechat((BaseResultInfo) o);
    }

    public void handleBindWechat(BaseResultInfo result) {

    }
}
