/*
 * View contract for push settings: it shows the config, the outcome of a switch with its message,
 * and the enabled flag.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.PushConfigInfo;

import com.echo.common.ui.base.MvpView;

public interface PushConfigView extends MvpView {
  void showPushConfig(PushConfigInfo pushConfig);

  void showSwitchResult(boolean success, String message);

  void setPushEnabled(boolean pushEnabled);
}
