/*
 * Loads the star plan list and turns a flat list index into a group and a child position within
 * the categories. When getTuijian() is non-null, one extra leading item is counted before the
 * first category, and both methods apply that same offset.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.StarPlanListView;
import cn.bratania.majiaxian.model.StarPlanListInfo;

import java.util.List;

import rx.Subscription;

public class StarPlanListPresenter extends BasePresenter<StarPlanListView> {

    public void loadStarPlanList() {
        Subscription subscription = dataManager.fetchStarPlans()
            .subscribe(new StarPlanListSubscriber(this));
        subscriptions.add(subscription);
    }

    public int findGroupPosition(StarPlanListInfo data, int index) {
        if (index == 0) {
            return 0;
        }

        int childCount = 0;
        // Example with getTuijian() set and category sizes [2, 3]: index 3 gives running counts of
        // 3 and then 6, so group 1 is returned.
        if (data.getData().getTuijian() != null) {
            childCount += 1;
        }

        final List<StarPlanListInfo.DataEntity.CategoryEntity> groupData = data.getData().getList();
        for (int i = 0; i < groupData.size(); i++) {
            childCount += groupData.get(i).getList().size();
            if (index < childCount) {
                return i;
            }
        }
        return 0;
    }

    public int findChildPosition(StarPlanListInfo data, int index) {
        if (index == 0) {
            return 0;
        }

        int childCount = 0;
        if (data.getData().getTuijian() != null) {
            childCount += 1;
        }

        final int groupPos = findGroupPosition(data, index);
        final List<StarPlanListInfo.DataEntity.CategoryEntity> groupData = data.getData().getList();
        for (int i = 0; i < groupPos; i++) {
            // Continuing, the offset of 1 plus group 0's size of 2 is 3, so index 3 becomes child
            // 0; index 1 gives group 0, child 0.
            childCount += groupData.get(i).getList().size();
        }

        return index - childCount;
    }

}
