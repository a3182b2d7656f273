/*
 * Reports failures of the verification-code request made by LoginPresenter.requestVerifyCode. A
 * non-zero result code shows the server message, a stream error shows the exception message, and
 * success makes no view call.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class CodeCheckSubscriber extends Subscriber<BaseResultInfo> {
    final LoginPresenter<?> presenter;

    CodeCheckSubscriber(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResultInfo result) {
        handleResult(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

        presenter.getView().showError(e.getMessage());
    }

    public void handleResult(BaseResultInfo result) {
        // Code 0 is silent; for example, code 1 shows result.getMsg() as an error.
        if (result.getCode() != 0) {
            presenter.getView().showError(result.getMsg());
        }
    }
}
