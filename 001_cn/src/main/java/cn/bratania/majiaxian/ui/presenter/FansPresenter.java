package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.fragment.userlist.UserListFragment;

public class FansPresenter extends BasePresenter<UserListFragment>{

  /**
   * Fans and following lists use the same view, and both of their subscribers call showUserList.
   */
  public void loadFans(String userId,long myId){
    subscriptions.a(dataManager.fetchFans(userId,myId)
        .b(new FansListSubscriber(this)));
  }

  public void loadFollowing(String userId,long myId){
    subscriptions.a(dataManager.fetchFollowing(userId,myId)
        .b(new FollowingListSubscriber(this)));
  }

  public void followUser(String userId){
    subscriptions.a(dataManager.followUser(userId)
        .b(new FollowResultSubscriber(this)));
  }

  public void unfollowUser(String userId){
    subscriptions.a(dataManager.unfollowUser(userId)
        .b(new UnfollowResultSubscriber(this)));
  }
}
