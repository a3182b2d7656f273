/*
 * Reports a delete request's outcome for one list position to a WorkoutPresenter view: a non-null
 * result with code 0 calls onDeleteSuccess, anything else calls onDeleteFailed with the position.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class PositionResultSubscriber extends Subscriber {

    WorkoutPresenter presenter;

    int position;

    PositionResultSubscriber(WorkoutPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        // Stream errors take the same failure path, carrying the exception message instead of the
        // response message.
        presenter.getView().onDeleteFailed(position, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseResultInfo) o);
    }

    public void handleResult(BaseResultInfo info) {
        if (null != info && info.getCode() == 0) {
            presenter.getView().onDeleteSuccess(position);
        } else {
            presenter.getView().onDeleteFailed(position, null != info ? info.getMsg() : null);
        }
    }
}
