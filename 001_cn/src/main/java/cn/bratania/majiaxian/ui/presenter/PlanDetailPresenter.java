package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.PlanDetailInfo;
import cn.bratania.majiaxian.ui.view.PlanDetailView;

import rx.Subscriber;

public class PlanDetailPresenter extends BasePresenter<PlanDetailView> {

    public void loadPlanDetail(String planId) {
        subscriptions.add(dataManager.fetchPlanDetail(planId)
                .subscribe(new Subscriber<PlanDetailInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isViewAttached()) getView().showError();
                    }

                    @Override
                    public void onNext(PlanDetailInfo info) {
                        if (!isViewAttached()) return;
                        if (info != null && info.getCode() == 0 && info.getData() != null) getView().showPlanDetail(info);
                        else getView().showError();
                    }
                }));
    }
}
