package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.FeedListView;

import rx.Subscription;

public class WorkoutPresenter extends BasePresenter<FeedListView> {

    public void loadCourseByCode(String code) {
        Subscription subscription = dataManager.fetchTeamFeedByTag(code)
            .subscribe(new TeamFeedSubscriber(this));
        subscriptions.add(subscription);
    }

    public void reloadByCode(String code) {
        loadCourseByCode(code);
    }

    public void loadRecordById(long userRecord) {
        Subscription subscription = dataManager.removeFeed(userRecord)
            .subscribe(new IdResultSubscriber(this, userRecord));
        subscriptions.add(subscription);
    }

    public void loadDetailById(long feedId) {
        Subscription subscription = dataManager.likeFeed(feedId)
            .subscribe(new IdDeleteSubscriber(this, feedId));
        subscriptions.add(subscription);
    }

    public void loadListPage(int page) {
        Subscription subscription = dataManager.unfollowUser(page)
            .subscribe(new PositionResultSubscriber(this, page));
        subscriptions.add(subscription);
    }

    public void loadCount(int position) {
        Subscription subscription = dataManager.blockUser(position)
            .subscribe(new PositionStatusSubscriber(this, position));
        subscriptions.add(subscription);
    }

    public void loadCategory(int position) {
        Subscription subscription = dataManager.reportUser(position)
            .subscribe(new PositionToggleSubscriber(this, position));
        subscriptions.add(subscription);
    }
}
