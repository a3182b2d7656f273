/*
 * Starts the fans, following, follow and unfollow requests for a user-list fragment. Each goes
 * through dataManager with its own subscriber, which calls back into this presenter's view.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.userlist.UserListFragment;

public class FansPresenter extends BasePresenter<UserListFragment>{

  public void loadFans(String userId,long myId){
    subscriptions.add(dataManager.fetchFans(userId,myId)
        .subscribe(new FansListSubscriber(this)));
  }

  public void loadFollowing(String userId,long myId){
    // The following list comes from fetchFollowers and, through FollowingListSubscriber, reaches
    // the view's showFans, the same method the fans list uses.
    subscriptions.add(dataManager.fetchFollowers(userId,myId)
        .subscribe(new FollowingListSubscriber(this)));
  }

  public void followUser(String userId){
    subscriptions.add(dataManager.followUser(userId)
        .subscribe(new FollowResultSubscriber(this)));
  }

  public void unfollowUser(String userId){
    subscriptions.add(dataManager.unfollowUser(userId)
        .subscribe(new UnfollowResultSubscriber(this)));
  }
}
