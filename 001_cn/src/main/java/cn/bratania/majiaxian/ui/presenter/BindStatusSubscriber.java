/*
 * Turns the result of ProfilePresenter.checkBindStatus into the view's loading flag. A result with
 * code 0 sets the flag true; anything else, including a null result or a stream error, sets it
 * false.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class BindStatusSubscriber extends Subscriber<BaseResultInfo> {
    final ProfilePresenter presenter;

    BindStatusSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(BaseResultInfo result) {
        handleBindStatus(result);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().setLoading(false);
    }

    public void handleBindStatus(BaseResultInfo result) {
        // A null result falls to the else branch instead of being dereferenced.
        if (result != null && result.getCode() == 0) {
            presenter.getView().setLoading(true);
        } else {
            presenter.getView().setLoading(false);
        }
    }
}
