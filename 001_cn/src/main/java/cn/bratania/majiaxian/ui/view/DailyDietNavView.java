/*
 * View contract with one callback that receives diet navigation data.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.DailyDietNavInfo;

import com.echo.common.ui.base.MvpView;

public interface DailyDietNavView extends MvpView {
  void showDietNav(DailyDietNavInfo dietNav);
}
