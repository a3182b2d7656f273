package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.UpdateUserProfileActivity;

public class ProfilePresenter2 extends BasePresenter<UpdateUserProfileActivity> {

  /**
   * nickname, imagePath and sex go to dataManager.updateProfile unchanged and in that order.
   */
  public void updateProfile(String nickname, String imagePath, int sex){
    subscriptions.add(dataManager.updateProfile(nickname, imagePath, sex)
        .subscribe(new ProfileUpdateSubscriber(this)));
  }
}
