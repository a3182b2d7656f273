/*
 * View contract that receives a single boolean switch state.
 */
package cn.bratania.majiaxian.ui.view;

import com.echo.common.ui.base.MvpView;

public interface SwitchView extends MvpView {
  void showSwitchState(boolean state);
}
