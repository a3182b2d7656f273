/*
 * View contract that only reports an error message string.
 */
package cn.bratania.majiaxian.ui.view;

import com.echo.common.ui.base.MvpView;

public interface ErrorMessageView extends MvpView {
  void showError(String message);
}
