/*
 * View contract that shows star data for a user id, or an error.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.StarInfo;

import com.echo.common.ui.base.MvpView;

public interface StarView extends MvpView {
  void showStar(long userId, StarInfo starInfo);
  void showError(String error);
}
