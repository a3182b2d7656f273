package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.user.UserFansOrFollowFragment;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserFansInfo;

import rx.Subscriber;

public class FansFollowPresenter extends BasePresenter<UserFansOrFollowFragment> {

    public void loadFans(String userId, long lastId) {
        subscriptions.add(dataManager.fetchFans(userId, lastId).subscribe(new InfoSubscriber()));
    }

    public void loadFollows(String userId, long lastId) {
        subscriptions.add(dataManager.fetchFollowers(userId, lastId).subscribe(new InfoSubscriber()));
    }

    public void follow(String userId) {
        subscriptions.add(dataManager.removeTweet(userId).subscribe(new FollowSubscriber(true)));
    }

    public void unfollow(String userId) {
        subscriptions.add(dataManager.removeMessage(userId).subscribe(new FollowSubscriber(false)));
    }

    class InfoSubscriber extends Subscriber<UserFansInfo> {
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (isViewAttached()) getView().onError(e.getMessage());
        }

        @Override
        public void onNext(UserFansInfo info) {
            if (isViewAttached()) getView().onInfoLoaded(info);
        }
    }

    class FollowSubscriber extends Subscriber<BaseResultInfo> {
        final boolean follow;

        FollowSubscriber(boolean follow) {
            this.follow = follow;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            if (isViewAttached()) getView().onError(e.getMessage());
        }

        @Override
        public void onNext(BaseResultInfo info) {
            if (!isViewAttached()) return;
            if (follow) getView().onFollowSuccess(info);
            else getView().onUnfollowSuccess(info);
        }
    }
}
