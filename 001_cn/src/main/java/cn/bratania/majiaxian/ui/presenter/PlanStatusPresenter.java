package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.TabActionFragment;
import cn.bratania.majiaxian.model.PlanStatusInfo;
import cn.bratania.majiaxian.model.PlanStatusStepInfo;

import rx.Subscriber;

public class PlanStatusPresenter extends BasePresenter<TabActionFragment> {

    public void loadStatus() {
        subscriptions.add(dataManager.fetchPlanStatus()
                .subscribe(new Subscriber<PlanStatusInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().showError(e.getMessage());
                    }

                    @Override
                    public void onNext(PlanStatusInfo info) {
                        if (isViewAttached()) getView().showPlanStatus(info);
                    }
                }));
        subscriptions.add(dataManager.fetchPlanStatusStep()
                .subscribe(new Subscriber<PlanStatusStepInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().showError(e.getMessage());
                    }

                    @Override
                    public void onNext(PlanStatusStepInfo info) {
                        if (isViewAttached()) getView().showPlanStatusStep(info);
                    }
                }));
    }
}
