/*
 * Handles the phone-login response in three cases. Code 0 goes through
 * LoginPresenter.onLoginSuccess. Code 1001 saves the login info and notifies the view directly,
 * without initialising the data manager's services. Any other code shows the server message as a
 * toast, and stream errors show the exception message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.model.LoginInfo;

import rx.Subscriber;

class LoginSubscriber extends Subscriber<LoginInfo> {
    final LoginPresenter<?> presenter;

    LoginSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        handleLoginResult(loginInfo);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showToast(e.getMessage());
    }

    public void handleLoginResult(LoginInfo loginInfo) {
        if (loginInfo != null && loginInfo.getCode() == 0) {
            // The login type saved here is the same constant the request sent, so it becomes "4".
            presenter.onLoginSuccess(loginInfo, String.valueOf(LoginPresenter.LOGIN_TYPE));
        } else {
            if (loginInfo.getCode() == 1001) {
                MainApplication.saveLoginInfo(loginInfo, String.valueOf(LoginPresenter.LOGIN_TYPE));
                presenter.getView().onLoginSuccess(loginInfo);
            } else {
                presenter.getView().showToast(loginInfo.getMsg());
            }
        }
    }
}
