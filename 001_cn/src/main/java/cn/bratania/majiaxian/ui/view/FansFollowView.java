package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.UserFansInfo;
import com.echo.common.ui.base.MvpView;

public interface FansFollowView extends MvpView {
  void onInfoLoaded(UserFansInfo info);
  void onFollowSuccess(BaseResultInfo result);
  void onUnfollowSuccess(BaseResultInfo result);
  void onError(String msg);
}
