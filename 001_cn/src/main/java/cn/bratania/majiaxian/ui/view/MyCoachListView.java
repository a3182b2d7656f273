/*
 * View contract with one callback that receives a MyCoachListInfo.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.MyCoachListInfo;

import com.echo.common.ui.base.MvpView;

public interface MyCoachListView extends MvpView {
  void showMyCoachList(MyCoachListInfo myCoachList);
}
