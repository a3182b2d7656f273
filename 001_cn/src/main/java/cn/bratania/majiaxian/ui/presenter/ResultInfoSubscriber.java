/*
 * Passes every BaseResultInfo to the WorkoutPresenter2 view's showResult whatever its code, and on
 * a stream error calls showResult with null, so a null result stands for the error case.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class ResultInfoSubscriber extends Subscriber {

    WorkoutPresenter2 presenter;

    ResultInfoSubscriber(WorkoutPresenter2 presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().showResult(null);
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseResultInfo) o);
    }

    public void handleResult(BaseResultInfo info) {
        presenter.getView().showResult(info);
    }
}
