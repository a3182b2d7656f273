/*
 * Issues the feed-detail screen's requests: like, unlike, delete, favorite, unfavorite and detail
 * load. Each goes through the data manager into the shared subscription set, with one subscriber
 * per action. The like and unlike subscribers carry the long feed id back to the view. The delete,
 * favorite and unfavorite subscribers store the int they receive as a position, and here that int
 * is the feed id itself.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.FeedDetailView;

public class FeedDetailPresenter extends BasePresenter<FeedDetailView> {

    public void praiseFeed(long feedId) {
        subscriptions.add(
                dataManager.likeFeed(feedId)
                        .subscribe(new FeedIdResultSubscriber(this, feedId))
        );
    }

    public void cancelPraiseFeed(long feedId) {
        subscriptions.add(
                dataManager.unlikeFeed(feedId)
                        .subscribe(new FeedIdSecondResultSubscriber(this, feedId))
        );
    }

    public void deleteFeed(int feedId) {
        subscriptions.add(
                dataManager.deleteFeed(feedId)
                        .subscribe(new FeedPositionResultSubscriber(this, feedId))
        );
    }

    public void collectFeed(int feedId) {
        subscriptions.add(
                dataManager.addFavorite(feedId)
                        .subscribe(new FeedPositionAltResultSubscriber(this, feedId))
        );
    }

    public void uncollectFeed(int feedId) {
        subscriptions.add(
                dataManager.removeFavorite(feedId)
                        .subscribe(new FeedPositionThirdResultSubscriber(this, feedId))
        );
    }

    /**
     * Detail loading passes no id to its subscriber; the FeedInfo itself reaches the view.
     */
    public void loadFeedDetail(long feedId) {
        subscriptions.add(
                dataManager.fetchFeed(feedId)
                        .subscribe(new FeedInfoSubscriber(this))
        );
    }
}
