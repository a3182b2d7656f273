/*
 * Passes the points data from ProfilePresenter.loadPoints to the profile view unchanged; errors
 * and completion are ignored.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.PointInfo;

import rx.Subscriber;

class PointsSubscriber extends Subscriber<PointInfo> {
    final ProfilePresenter presenter;

    PointsSubscriber(ProfilePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(PointInfo pointInfo) {
        handlePoints(pointInfo);
    }

    @Override
    public void onCompleted() {

    }

    @Override
    public void onError(Throwable e) {

    }

    public void handlePoints(PointInfo pointInfo) {
        presenter.getView().showPoint(pointInfo);
    }
}
