/*
 * Drives the daily diet screen for a DietFragment: it loads one date's diet and sends add, remove
 * and complete requests for single items, each with a subscriber that reports back to the
 * fragment.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.diet.DietFragment;
import cn.bratania.majiaxian.model.DailyDietInfo;

public class DailyDietPresenter extends BasePresenter<DietFragment> {

    public void loadDailyDiet(String date) {
        subscriptions.add(dataManager.fetchDailyDiet(date)
                .subscribe(new DailyDietSubscriber(this)));
    }

    /**
     * 添加饮食
     */
    public void addDietItem(String date, DailyDietInfo.DataEntity.InfosEntity item, boolean isRecommend) {
        // The food id argument is the item's recommended food id only when isRecommend is true,
        // otherwise -1; for example a non-recommended item of type 3 sends (date, 3, 1, -1).
        subscriptions.add(dataManager.submitFoodRecord(date, item.getType(), 1, isRecommend ? item.getRecommendFoodId() : -1)
                .subscribe(new DietAddSubscriber(this)));
    }

    /**
     * 删除饮食
     */
    public void removeDietItem(DailyDietInfo.DataEntity.InfosEntity item) {
        // Remove and complete pass the item itself to their subscribers, so a successful result
        // updates that same object in place.
        subscriptions.add(dataManager.sendDayAction(item.getType())
                .subscribe(new DietRemoveSubscriber(this, item)));
    }

    /**
     * 标记饮食
     */
    public void completeDietItem(DailyDietInfo.DataEntity.InfosEntity item) {
        subscriptions.add(dataManager.sendPlanAction(item.getType())
                .subscribe(new DietCompleteSubscriber(this, item)));
    }

}
