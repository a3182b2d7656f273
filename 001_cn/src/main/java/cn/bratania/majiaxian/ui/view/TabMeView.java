package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.PointInfo;
import com.echo.common.ui.base.MvpView;

public interface TabMeView extends MvpView {
  void setPointInfo(PointInfo pointInfo);
  void onActivateStatusChanged(boolean activated);
  void onBindResult(BaseResultInfo result);
}
