/*
 * Fetches the daily diet navigation data and delivers it to a DietActivity through a
 * DietNavSubscriber.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.DietActivity;

public class DietNavPresenter extends BasePresenter<DietActivity> {

    public void loadDietNav() {
        subscriptions.add(dataManager.fetchDailyDietNav()
                .subscribe(new DietNavSubscriber(this)));
    }
}
