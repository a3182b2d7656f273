/*
 * View contract that shows coach tab data or an error message.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.TabCoachInfo;

import com.echo.common.ui.base.MvpView;

public interface TabCoachView extends MvpView {
  void showTabCoach(TabCoachInfo tabCoach);

  void showError(String msg);
}
