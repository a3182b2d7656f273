/*
 * Passes the loaded star plan list to StarPlanListView and removes itself from the presenter's
 * subscriptions once the stream completes; errors make no view call.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.StarPlanListInfo;

import rx.Subscriber;

class StarPlanListSubscriber extends Subscriber {

    final StarPlanListPresenter presenter;

    StarPlanListSubscriber(StarPlanListPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCompleted() {
        presenter.subscriptions.remove(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    @Override
    public void onNext(Object o) {
        // The cast assumes fetchStarPlans emits StarPlanListInfo.
        handleStarPlanList((StarPlanListInfo) o);
    }

    public void handleStarPlanList(StarPlanListInfo data) {
        presenter.getView().showStarPlanList(data);
    }
}
