/*
 * Display contract with a single callback that receives an actions plan list.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.ActionsPlanListInfo;

import com.echo.common.ui.base.MvpView;

public interface ActionsPlanListView extends MvpView {
  void showActionsPlanList(ActionsPlanListInfo actionsPlanList);
}
