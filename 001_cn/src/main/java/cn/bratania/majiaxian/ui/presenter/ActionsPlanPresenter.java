package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.trainresult.ActionsPlanListFragment;

public class ActionsPlanPresenter extends BasePresenter<ActionsPlanListFragment> {

    public void loadActionsPlan() {
        subscriptions.a(
                dataManager.fetchActionsPlanList()
                        .b(new ActionsPlanSubscriber(this))
        );
    }
}
