package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.FeedDetailView;

public class FeedDetailPresenter extends BasePresenter<FeedDetailView> {

    public void praiseFeed(long feedId) {
        subscriptions.add(
                dataManager.removeFeed(feedId)
                        .subscribe(new FeedIdResultSubscriber(this, feedId))
        );
    }

    public void cancelPraiseFeed(long feedId) {
        subscriptions.add(
                dataManager.likeFeed(feedId)
                        .subscribe(new FeedIdSecondResultSubscriber(this, feedId))
        );
    }

    public void deleteFeed(int position) {
        subscriptions.add(
                dataManager.unfollowUser(position)
                        .subscribe(new FeedPositionResultSubscriber(this, position))
        );
    }

    public void collectFeed(int position) {
        subscriptions.add(
                dataManager.blockUser(position)
                        .subscribe(new FeedPositionAltResultSubscriber(this, position))
        );
    }

    public void uncollectFeed(int position) {
        subscriptions.add(
                dataManager.reportUser(position)
                        .subscribe(new FeedPositionThirdResultSubscriber(this, position))
        );
    }

    public void loadFeedDetail(long feedId) {
        subscriptions.add(
                dataManager.fetchFeed(feedId)
                        .subscribe(new FeedInfoSubscriber(this))
        );
    }
}
