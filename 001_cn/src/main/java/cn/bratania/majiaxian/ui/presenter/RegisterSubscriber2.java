/*
 * Handles the registration reply: on code 0 the result is stored through
 * MainApplication.saveRegisterInfo and the loading indicator is hidden; otherwise the server
 * message is shown as a warning.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.model.RegisterResultInfo;

import rx.Subscriber;

class RegisterSubscriber2 extends Subscriber {

    final RegisterPresenter presenter;

    RegisterSubscriber2(RegisterPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // A stream failure does not reach handleRegister; it shows the exception message instead.
        presenter.getView().showError(e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleRegister((RegisterResultInfo) o);
    }

    public void handleRegister(RegisterResultInfo data) {
        if (data.getCode() == 0) {
            MainApplication.saveRegisterInfo(data);
            presenter.getView().hideLoading();
        } else {
            presenter.getView().showWarning(data.getMsg());
        }
    }
}
