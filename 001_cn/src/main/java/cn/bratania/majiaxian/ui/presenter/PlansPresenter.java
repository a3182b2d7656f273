package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.workout.PlansListActivity;
import cn.bratania.majiaxian.model.AllPlanInfo;

import rx.Subscriber;

public class PlansPresenter extends BasePresenter<PlansListActivity> {

    public void loadPlans() {
        subscriptions.add(dataManager.fetchAllPlans()
                .subscribe(new Subscriber<AllPlanInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().onNoPlans();
                    }

                    @Override
                    public void onNext(AllPlanInfo info) {
                        if (!isViewAttached()) return;
                        if (info != null && info.getCode() == 0) getView().showPlans(info);
                        else getView().onNoPlans();
                    }
                }));
    }
}
