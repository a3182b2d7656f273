/*
 * Loads coach tab data either with no arguments or by coachIds and bgIds strings. Both entry
 * points build an Observable and share subscribeTabCoach, which attaches a CoachInfoSubscriber and
 * keeps the subscription.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.TabCoachFragmentVip;
import cn.bratania.majiaxian.model.TabCoachInfo;

import rx.Observable;
import rx.Subscription;

public class TabCoachPresenter extends BasePresenter<TabCoachFragmentVip> {

    public void loadTabCoach() {
        Observable<TabCoachInfo> tabCoachObservable = dataManager.fetchTabCoach();
        subscribeTabCoach(tabCoachObservable);
    }

    public void loadTabCoachByParams(String coachIds, String bgIds) {
        Observable<TabCoachInfo> tabCoachObservable = dataManager.fetchTabCoachByType(coachIds, bgIds);
        subscribeTabCoach(tabCoachObservable);
    }

    /**
     * Putting subscription handling in one place means both loaders are tracked the same way.
     */
    private void subscribeTabCoach(Observable<TabCoachInfo> tabCoachObservable) {
        Subscription subscription = tabCoachObservable
            .subscribe(new CoachInfoSubscriber(this));
        subscriptions.add(subscription);
    }

}
