/*
 * Reports a cancel-collect request's outcome for a list position to a WorkoutPresenter view: a
 * non-null result with code 0 calls onCancelCollectSuccess, otherwise onCancelCollectFailed with
 * the position.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class PositionToggleSubscriber extends Subscriber {

    WorkoutPresenter presenter;

    int position;

    PositionToggleSubscriber(WorkoutPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCancelCollectFailed(position, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseResultInfo) o);
    }

    public void handleResult(BaseResultInfo info) {
        // Only code 0 counts as success; for example code 0 calls
        // onCancelCollectSuccess(position), while code 2 with message "m" calls
        // onCancelCollectFailed(position, "m").
        if (null != info && info.getCode() == 0) {
            presenter.getView().onCancelCollectSuccess(position);
        } else {
            presenter.getView().onCancelCollectFailed(position, null != info ? info.getMsg() : null);
        }
    }
}
