/*
 * Reports the outcome of cancelling a collection for one id to a WorkoutPresenter view. Only a
 * non-null result with code 0 counts as success; anything else calls onCancelCollectFailed with
 * the id and a message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class IdDeleteSubscriber extends Subscriber {

    WorkoutPresenter presenter;

    long id;

    IdDeleteSubscriber(WorkoutPresenter presenter, long id) {
        this.presenter = presenter;
        this.id = id;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCancelCollectFailed(id, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseResultInfo) o);
    }

    public void handleResult(BaseResultInfo info) {
        if (null != info && info.getCode() == 0) {
            presenter.getView().onCancelCollectSuccess(id);
        } else {
            // A null result gives a null message; for example a response with code 1 and message
            // "x" produces onCancelCollectFailed(id, "x").
            presenter.getView().onCancelCollectFailed(id, null != info ? info.getMsg() : null);
        }
    }
}
