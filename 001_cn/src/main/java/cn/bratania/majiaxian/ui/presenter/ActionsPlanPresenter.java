/*
 * Starts the actions-plan list request and adds its subscription to the shared composite so that
 * detachView can cancel it. ActionsPlanSubscriber receives the results.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.trainresult.ActionsPlanListFragment;

public class ActionsPlanPresenter extends BasePresenter<ActionsPlanListFragment> {

    public void loadActionsPlan() {
        subscriptions.add(
                dataManager.fetchActionsPlanList()
                        .subscribe(new ActionsPlanSubscriber(this))
        );
    }
}
