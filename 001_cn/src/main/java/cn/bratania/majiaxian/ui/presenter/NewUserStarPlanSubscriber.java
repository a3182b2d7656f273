/*
 * Passes the loaded new-user star plan list to the view and removes itself from the presenter's
 * subscriptions once the stream completes.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.NewUserStarPlanListInfo;

import rx.Subscriber;

class NewUserStarPlanSubscriber extends Subscriber {

    final NewUserStarPlanPresenter presenter;

    NewUserStarPlanSubscriber(NewUserStarPlanPresenter presenter) {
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
        // The cast expects fetchNewUserStarPlans to emit NewUserStarPlanListInfo.
        handleStarPlans((NewUserStarPlanListInfo) o);
    }

    public void handleStarPlans(NewUserStarPlanListInfo data) {
        presenter.getView().showNewUserStarPlanList(data);
    }
}
