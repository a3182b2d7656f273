/*
 * View contract for login: it shows login data or success, reports error, toast or warning
 * messages, and hides loading.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.LoginInfo;

import com.echo.common.ui.base.MvpView;

public interface LoginView extends MvpView {
  void showLogin(LoginInfo loginInfo);
  void onLoginSuccess(LoginInfo loginInfo);

  void showError(String message);
  void showToast(String message);
  void showWarning(String message);

  void hideLoading();
}
