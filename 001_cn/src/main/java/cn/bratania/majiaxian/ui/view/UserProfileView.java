/*
 * View contract for a user profile: it shows user info, follow and unfollow results, or an error
 * message.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserInfo;

import com.echo.common.ui.base.MvpView;

public interface UserProfileView extends MvpView {
  void showUserInfo(UserInfo userInfo);

  void showFollowResult(BaseResultInfo result);

  void showUnfollowResult(BaseResultInfo result);

  void showError(String message);
}
