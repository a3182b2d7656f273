/*
 * Reports whether collecting one id succeeded to a WorkoutPresenter view, using the id stored at
 * construction to name the item each callback concerns.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class IdResultSubscriber extends Subscriber {

    WorkoutPresenter presenter;

    long id;

    IdResultSubscriber(WorkoutPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCollectFailed(id, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseResultInfo) o);
    }

    public void handleResult(BaseResultInfo info) {
        // The null check comes first, so a null result becomes a failure with a null message
        // rather than a NullPointerException.
        if (null != info && info.getCode() == 0) {
            presenter.getView().onCollectSuccess(id);
        } else {
            presenter.getView().onCollectFailed(id, null != info ? info.getMsg() : null);
        }
    }
}
