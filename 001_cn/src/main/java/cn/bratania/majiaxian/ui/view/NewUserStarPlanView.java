/*
 * View contract with one callback that receives a NewUserStarPlanListInfo list.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.NewUserStarPlanListInfo;

import com.echo.common.ui.base.MvpView;

public interface NewUserStarPlanView extends MvpView {
  void showNewUserStarPlanList(NewUserStarPlanListInfo newUserStarPlanList);
}
