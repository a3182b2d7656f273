package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.workout.MajiaxianPlanListFragment;
import cn.bratania.majiaxian.model.ActionsPlanListInfo;

import rx.Subscriber;

public class ActionsPlanListPresenter extends BasePresenter<MajiaxianPlanListFragment> {

    public void loadPlanList() {
        subscriptions.add(dataManager.fetchActionsPlanList()
                .subscribe(new Subscriber<ActionsPlanListInfo>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(ActionsPlanListInfo info) {
                        if (isViewAttached()) getView().showActionsPlanList(info);
                    }
                }));
    }
}
