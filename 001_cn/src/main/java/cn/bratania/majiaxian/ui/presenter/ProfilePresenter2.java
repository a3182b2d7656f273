package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.activity.UpdateUserProfileActivity;

public class ProfilePresenter2 extends BasePresenter<UpdateUserProfileActivity> {

  /**
   * imagePath, nickname and sex go to dataManager.updateProfile(headUrl, name, sex) in that order.
   */
  public void updateProfile(String nickname, String imagePath, int sex){
    subscriptions.add(dataManager.updateProfile(imagePath, nickname, sex)
        .subscribe(new ProfileUpdateSubscriber(this)));
  }
}
