/*
 * Handles registration. Code 0 stores the register info in MainApplication and hides the loading
 * state. Any other code shows the server message as a warning, and a stream error shows the
 * exception message the same way. No login step follows in this class; only the register info is
 * saved.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.model.RegisterResultInfo;

import rx.Subscriber;

class RegisterSubscriber extends Subscriber<RegisterResultInfo> {
    final LoginPresenter<?> presenter;

    RegisterSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(RegisterResultInfo registerResultInfo) {
        handleRegisterResult(registerResultInfo);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        presenter.getView().showWarning(e.getMessage());
    }

    public void handleRegisterResult(RegisterResultInfo registerResultInfo) {
        if (registerResultInfo.getCode() == 0) {
            MainApplication.saveRegisterInfo(registerResultInfo);
            presenter.getView().hideLoading();
        } else {
            presenter.getView().showWarning(registerResultInfo.getMsg());
        }
    }
}
