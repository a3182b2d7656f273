package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;
import com.echo.common.ui.base.MvpView;

public interface CourseView extends MvpView {
  void onWorkoutLoaded(WorkoutInfo workout);
  void onPlanChosen(BaseResultInfo result);
  void onDownloadResult(boolean success);
  void onError(Throwable error);
  void onDownloadFinished();
  void onDownloadError(String message);
  void onMessage(String message);
}
