/*
 * View contract that only shows plan status; PlanStatusView adds steps and errors.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.PlanStatusInfo;

import com.echo.common.ui.base.MvpView;

public interface PlanStatusDisplayView extends MvpView {
  void showPlanStatus(PlanStatusInfo planStatus);
}
