/*
 * View contract with one callback that receives plan navigation data.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.PlanNavInfo;

import com.echo.common.ui.base.MvpView;

public interface PlanNavView extends MvpView {
  void showPlanNav(PlanNavInfo planNav);
}
