/*
 * Handles the phone binding reply started by RegisterPresenter.bindPhone, keeping the submitted
 * phone number so it can report it to the view on success.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class LoginSubscriber2 extends Subscriber {


    final RegisterPresenter presenter;
    final String tel;

    LoginSubscriber2(RegisterPresenter presenter, String tel) {
        this.presenter = presenter;
        this.tel = tel;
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
        handleLogin((BaseResultInfo) o);
    }

    public void handleLogin(BaseResultInfo data) {
        // A null reply or any nonzero code shows a toast with the server message, or null when the
        // reply itself is null, and onPhoneBound is not called.
        if (data == null || data.getCode() != 0) {
            presenter.getView().showToast(data != null ? data.getMsg() : null);
            return;
        }

        presenter.getView().onPhoneBound(tel);
    }
}
