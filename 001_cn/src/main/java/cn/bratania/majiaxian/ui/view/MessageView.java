/*
 * View contract that shows message data or an error string.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.MessageInfo;

import com.echo.common.ui.base.MvpView;

public interface MessageView extends MvpView {
  void showMessage(MessageInfo msgInfo);

  void showError(String msg);
}
