package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.UserProfileView;

public class UserPresenter extends BasePresenter<UserProfileView> {

  public void loadUser(String userId){
    subscriptions.a(dataManager.fetchUser(userId)
        .b(new UserInfoSubscriber(this)));
  }

  /**
   * Follow and unfollow use the same dataManager calls as FansPresenter but report to the profile
   * view.
   */
  public void followUser(String userId){
    subscriptions.a(dataManager.followUser(userId)
        .b(new UserFollowSubscriber(this)));
  }

  public void unfollowUser(String userId){
    subscriptions.a(dataManager.unfollowUser(userId)
        .b(new UserUnfollowSubscriber(this)));
  }
}
