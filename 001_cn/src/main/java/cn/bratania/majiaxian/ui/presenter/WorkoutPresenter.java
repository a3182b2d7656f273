package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.FeedListView;

import rx.Subscription;

public class WorkoutPresenter extends BasePresenter<FeedListView> {

    public void loadCourseByCode(String code) {
        Subscription subscription = dataManager.getByCode(code)
            .b(new TeamFeedSubscriber(this));
        subscriptions.a(subscription);
    }

    public void reloadByCode(String code) {
        loadCourseByCode(code);
    }

    public void loadRecordById(long userRecord) {
        Subscription subscription = dataManager.getRecord(userRecord)
            .b(new IdResultSubscriber(this, userRecord));
        subscriptions.a(subscription);
    }

    public void loadDetailById(long feedId) {
        Subscription subscription = dataManager.getDetail(feedId)
            .b(new IdDeleteSubscriber(this, feedId));
        subscriptions.a(subscription);
    }

    public void loadListPage(int page) {
        Subscription subscription = dataManager.getListPage(page)
            .b(new PositionResultSubscriber(this, page));
        subscriptions.a(subscription);
    }

    public void loadCount(int position) {
        Subscription subscription = dataManager.getCount(position)
            .b(new PositionStatusSubscriber(this, position));
        subscriptions.a(subscription);
    }

    public void loadCategory(int position) {
        Subscription subscription = dataManager.getCategory(position)
            .b(new PositionToggleSubscriber(this, position));
        subscriptions.a(subscription);
    }
}
