/*
 * Reports a collect request's outcome for a list position to a WorkoutPresenter view, passing the
 * position to onCollectSuccess or onCollectFailed where IdResultSubscriber passes an id.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.BaseResultInfo;

import rx.Subscriber;

class PositionStatusSubscriber extends Subscriber {

    WorkoutPresenter presenter;

    int position;

    PositionStatusSubscriber(WorkoutPresenter presenter, int position) {
        this.presenter = presenter;
        this.position = position;
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {
        presenter.getView().onCollectFailed(position, e.getMessage());
    }

    @Override
    public void onNext(Object o) {
        handleResult((BaseResultInfo) o);
    }

    public void handleResult(BaseResultInfo info) {
        if (null != info && info.getCode() == 0) {
            presenter.getView().onCollectSuccess(position);
        } else {
            // The failure message is the response message when a result exists and null when the
            // result itself is null; stream errors use the exception message.
            presenter.getView().onCollectFailed(position, null != info ? info.getMsg() : null);
        }
    }
}
