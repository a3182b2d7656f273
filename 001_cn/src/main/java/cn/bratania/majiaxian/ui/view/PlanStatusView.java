/*
 * View contract that shows plan status and plan status step data separately, plus an error message
 * callback.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.PlanStatusInfo;
import cn.bratania.majiaxian.model.PlanStatusStepInfo;

import com.echo.common.ui.base.MvpView;

public interface PlanStatusView extends MvpView {
  void showPlanStatus(PlanStatusInfo planStatus);
  void showPlanStatusStep(PlanStatusStepInfo planStatusStep);
  void showError(String message);
}
