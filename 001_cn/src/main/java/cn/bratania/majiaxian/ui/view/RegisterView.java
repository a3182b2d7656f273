/*
 * View contract for registration: it shows the result data, a plain message, or an error.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.RegisterResultInfo;

import com.echo.common.ui.base.MvpView;

public interface RegisterView extends MvpView {
  void showRegisterResult(RegisterResultInfo data);
  void showRegisterMessage(String message);
  void showError(String message);
}
