/*
 * View contract that shows one course action nested in WorkoutInfo, or an error message.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.WorkoutInfo;

import com.echo.common.ui.base.MvpView;

public interface CourseActionView extends MvpView {
  void showCourseAction(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action);

  void showError(String msg);
}
