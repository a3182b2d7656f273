/*
 * Reports the outcome of a pin code request to the registration screen: a nonzero code or a stream
 * error shows an error message, and code 0 calls onPinCodeSent.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class SendVerifyCodeSubscriber extends Subscriber {

    final RegisterPresenter presenter;

    SendVerifyCodeSubscriber(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleSendCode((BaseResultInfo) o);
    }

    public void handleSendCode(BaseResultInfo data) {
        // The reply is read without a null check, so the stream must emit a non-null
        // BaseResultInfo.
        if (data.getCode() != 0) {
            presenter.getView().showError(data.getMsg());
        } else {
            presenter.getView().onPinCodeSent();
        }
    }
}
