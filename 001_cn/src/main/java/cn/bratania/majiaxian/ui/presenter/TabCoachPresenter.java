package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.CoachTabFragment;
import cn.bratania.majiaxian.model.TabCoachInfo;

import rx.Observable;
import rx.Subscription;

public class TabCoachPresenter extends BasePresenter<CoachTabFragment> {

    public void loadTabCoach() {
        Observable<TabCoachInfo> tabCoachObservable = dataManager.getTabCoach();
        subscribeTabCoach(tabCoachObservable);
    }

    public void loadTabCoachByParams(String coachIds, String bgIds) {
        Observable<TabCoachInfo> tabCoachObservable = dataManager.getTabCoachByParams(coachIds, bgIds);
        subscribeTabCoach(tabCoachObservable);
    }

    private void subscribeTabCoach(Observable<TabCoachInfo> tabCoachObservable) {
        Subscription subscription = tabCoachObservable
            .b(new CoachInfoSubscriber(this));
        subscriptions.a(subscription);
    }

}
