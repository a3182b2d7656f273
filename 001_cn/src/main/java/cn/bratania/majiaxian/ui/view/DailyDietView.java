/*
 * View contract for a daily diet screen: the full diet, a single nested diet entry, an empty
 * state, or an error.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.DailyDietInfo;

import com.echo.common.ui.base.MvpView;

public interface DailyDietView extends MvpView {
  void showDailyDiet(DailyDietInfo dailyDiet);

  void showError(String msg);

  void showDietInfo(DailyDietInfo.DataEntity.InfosEntity dietInfo);

  void showEmptyState();
}
