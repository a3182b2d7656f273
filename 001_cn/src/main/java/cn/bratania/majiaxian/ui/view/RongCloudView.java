/*
 * View contract that receives a RongCloud token, a free status and a coach list, each through its
 * own callback.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.FreeStatusInfo;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.model.RongCloudTokenInfo;

import com.echo.common.ui.base.MvpView;

public interface RongCloudView extends MvpView {
  void showRongCloudToken(RongCloudTokenInfo rongCloudToken);
  void showFreeStatus(FreeStatusInfo freeStatus);
  void showMyCoachList(MyCoachListInfo myCoachList);
}
