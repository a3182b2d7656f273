/*
 * Loads a user's profile, and follows or unfollows that user, for a profile view. Each call goes
 * through dataManager and reports back through its own subscriber, held in the inherited
 * subscriptions.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.ui.view.UserProfileView;

public class UserPresenter extends BasePresenter<UserProfileView> {

  public void loadUser(String userId){
    subscriptions.add(dataManager.fetchUserInfo(userId)
        .subscribe(new UserInfoSubscriber(this)));
  }

  public void followUser(String userId){
    subscriptions.add(dataManager.followUser(userId)
        .subscribe(new UserFollowSubscriber(this)));
  }

  public void unfollowUser(String userId){
    subscriptions.add(dataManager.unfollowUser(userId)
        .subscribe(new UserUnfollowSubscriber(this)));
  }
}
