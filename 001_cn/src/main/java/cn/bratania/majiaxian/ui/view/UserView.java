package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserInfo;
import com.echo.common.ui.base.MvpView;

public interface UserView extends MvpView {
  void showUserInfo(UserInfo info);
  void showError(String error);
  void onFollowSuccess(BaseResultInfo result);
  void onUnfollowSuccess(BaseResultInfo result);
}
