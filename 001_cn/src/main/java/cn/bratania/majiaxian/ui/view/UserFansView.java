/*
 * View contract for a fans list: it shows fans, follow and unfollow results as BaseResultInfo, or
 * an error.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserFansInfo;

import com.echo.common.ui.base.MvpView;

public interface UserFansView extends MvpView {
  void showFans(UserFansInfo fans);

  void showFollowResult(BaseResultInfo result);

  void showUnfollowResult(BaseResultInfo result);

  void showError(String message);
}
