/*
 * Drives a feed list. It loads feeds for a tag code and likes, unlikes, deletes, favorites or
 * unfavorites single feeds. Each single-feed action passes the feed id to its subscriber so the
 * reply can be matched to that feed, and each subscription joins the shared set.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.FeedListView;

import rx.Subscription;

public class WorkoutPresenter extends BasePresenter<FeedListView> {

    public void loadCourseByCode(String code) {
        Subscription subscription = dataManager.fetchTeamFeedByTag(code)
            .subscribe(new TeamFeedSubscriber(this));
        subscriptions.add(subscription);
    }

    /**
     * A reload runs the same fetch as the first load, and nothing is cleared beforehand.
     */
    public void reloadByCode(String code) {
        loadCourseByCode(code);
    }

    /**
     * Like and unlike take a long id, while delete and the favorite calls take an int.
     */
    public void likeFeed(long feedId) {
        Subscription subscription = dataManager.likeFeed(feedId)
            .subscribe(new IdResultSubscriber(this, feedId));
        subscriptions.add(subscription);
    }

    public void unlikeFeed(long feedId) {
        Subscription subscription = dataManager.unlikeFeed(feedId)
            .subscribe(new IdDeleteSubscriber(this, feedId));
        subscriptions.add(subscription);
    }

    public void deleteFeed(int feedId) {
        Subscription subscription = dataManager.deleteFeed(feedId)
            .subscribe(new PositionResultSubscriber(this, feedId));
        subscriptions.add(subscription);
    }

    public void collectFeed(int feedId) {
        Subscription subscription = dataManager.addFavorite(feedId)
            .subscribe(new PositionStatusSubscriber(this, feedId));
        subscriptions.add(subscription);
    }

    public void uncollectFeed(int feedId) {
        Subscription subscription = dataManager.removeFavorite(feedId)
            .subscribe(new PositionToggleSubscriber(this, feedId));
        subscriptions.add(subscription);
    }
}
