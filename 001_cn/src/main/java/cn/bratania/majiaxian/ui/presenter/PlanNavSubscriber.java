/*
 * Shows loaded plan navigation on PlanActivity and removes itself from the presenter's
 * subscriptions when the stream completes.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.PlanNavInfo;

import rx.Subscriber;

class PlanNavSubscriber extends Subscriber {

    final PlanNavPresenter presenter;

    PlanNavSubscriber(PlanNavPresenter presenter) {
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
        // The cast assumes fetchPlanNav emits PlanNavInfo.
        handlePlanNav((PlanNavInfo) o);
    }

    public void handlePlanNav(PlanNavInfo planNav) {
        presenter.getView().showPlanNav(planNav);
    }
}
