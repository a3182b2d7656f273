/*
 * Loads new-user star plans and maps a flat list index onto a group and a child position in the
 * grouped data. findChildPosition calls findGroupPosition, and both add up each group's list size
 * in order.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.NewUserStarPlanListInfo;
import cn.bratania.majiaxian.ui.view.NewUserStarPlanView;

import java.util.List;

import rx.Subscription;

public class NewUserStarPlanPresenter extends BasePresenter<NewUserStarPlanView> {

    public void loadNewUserStarPlans() {
        Subscription subscription = dataManager.fetchNewUserStarPlans()
            .subscribe(new NewUserStarPlanSubscriber(this));
        subscriptions.add(subscription);
    }

    public int findGroupPosition(NewUserStarPlanListInfo data, int index) {
        // Index 0 is group 0, child 0, without reading the data.
        if (index == 0) {
            return 0;
        }

        int childCount = 0;
        final List<NewUserStarPlanListInfo.DataEntity> groupData = data.getData();
        // Example with group sizes [2, 3] and index 3: the count is 2 after group 0 and 5 after
        // group 1, so group 1 is returned; an index at or past the total falls back to 0.
        for (int i = 0; i < groupData.size(); i++) {
            childCount += groupData.get(i).getList().size();
            if (index < childCount) {
                return i;
            }
        }
        return 0;
    }

    public int findChildPosition(NewUserStarPlanListInfo data, int index) {
        if (index == 0) {
            return 0;
        }

        final int groupPos = findGroupPosition(data, index);

        int childCount = 0;
        final List<NewUserStarPlanListInfo.DataEntity> groupData = data.getData();
        // Continuing the example, the children before group 1 total 2, so index 3 becomes child 1.
        for (int i = 0; i < groupPos; i++) {
            childCount += groupData.get(i).getList().size();
        }

        return index - childCount;
    }
}
