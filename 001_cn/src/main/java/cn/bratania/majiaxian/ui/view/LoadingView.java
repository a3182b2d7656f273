/*
 * View contract that shows a loading state or an error message.
 */
package cn.bratania.majiaxian.ui.view;

import com.echo.common.ui.base.MvpView;

public interface LoadingView extends MvpView {
  void showLoading();

  void showError(String message);
}
