/*
 * Passes the password change reply straight to the view's showResult without checking its code;
 * stream errors and completion make no view call.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class ResetPasswordSubscriber extends Subscriber {

    final ResetPasswordPresenter presenter;

    ResetPasswordSubscriber(ResetPasswordPresenter presenter) {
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
        handleResetPassword((BaseResultInfo) o);
    }

    public void handleResetPassword(BaseResultInfo data) {
        presenter.getView().showResult(data);
    }

}
