package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.RemindInfo;
import com.echo.common.ui.base.MvpView;

public interface RemindView extends MvpView {
  void showRemindInfo(RemindInfo data);
  void refresh();
}
