/*
 * Subscribes to the reset code request from ResetPasswordPresenter.sendResetCode and casts each
 * reply to BaseResultInfo for handleSendResetCode.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class SendResetCodeSubscriber extends Subscriber {

    final ResetPasswordPresenter presenter;

    SendResetCodeSubscriber(ResetPasswordPresenter presenter) {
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
        handleSendResetCode((BaseResultInfo) o);
    }

    public void handleSendResetCode(BaseResultInfo data) {

    }
}
