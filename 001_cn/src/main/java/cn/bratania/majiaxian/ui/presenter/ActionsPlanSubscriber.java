/*
 * Forwards the fetched actions-plan list to the presenter's view and, once the stream completes,
 * takes itself out of the presenter's subscription set.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.ActionsPlanListInfo;

import rx.Subscriber;

class ActionsPlanSubscriber extends Subscriber<ActionsPlanListInfo> {
    final ActionsPlanPresenter presenter;

    ActionsPlanSubscriber(ActionsPlanPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onNext(ActionsPlanListInfo actionsPlanListInfo) {
        handleActionsPlanList(actionsPlanListInfo);
    }

    @Override
    public void onCompleted() {
        // CompositeSubscription.remove also unsubscribes this subscriber, so the set does not keep
        // finished requests. This happens only on completion and not after an error.
        presenter.subscriptions.remove(this);
    }

    @Override
    public void onError(Throwable e) {

    }

    public void handleActionsPlanList(ActionsPlanListInfo actionsPlanListInfo) {
        presenter.getView().showActionsPlanList(actionsPlanListInfo);
    }
}
