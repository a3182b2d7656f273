/*
 * View contract for showing a custom plan result and a loading state.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.CustomPlanResultInfo;

import com.echo.common.ui.base.MvpView;

public interface CustomPlanView extends MvpView {
  void showCustomPlanResult(CustomPlanResultInfo result);
  void showLoading();
}
