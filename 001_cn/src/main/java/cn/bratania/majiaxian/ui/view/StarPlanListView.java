/*
 * View contract with one callback that receives a StarPlanListInfo.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.StarPlanListInfo;

import com.echo.common.ui.base.MvpView;

public interface StarPlanListView extends MvpView {
  void showStarPlanList(StarPlanListInfo starPlanList);
}
