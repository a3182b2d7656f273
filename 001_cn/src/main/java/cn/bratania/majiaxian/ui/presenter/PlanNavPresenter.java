/*
 * Loads navigation data for one plan id and passes it through PlanNavSubscriber to PlanActivity;
 * attachView and detachView only call BasePresenter.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.workout.PlanActivity;

import rx.Subscription;

public class PlanNavPresenter extends BasePresenter<PlanActivity> {

    @Override
    public void attachView(PlanActivity baseView) {
        super.attachView(baseView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }

    public void loadPlanNav(int planId) {
        Subscription subscription = dataManager.fetchPlanNav(planId)
            .subscribe(new PlanNavSubscriber(this));
        subscriptions.add(subscription);
    }
}
