/*
 * View contract for a workout detail screen: it shows workout data, a generic result, the download
 * outcome and completion, plus an error string or a load-failure Throwable.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;

import com.echo.common.ui.base.MvpView;

public interface WorkoutDetailView extends MvpView {
  void showDownloadResult(boolean success);

  void onVideoDownloaded();

  void showWorkout(WorkoutInfo workout);

  void showResult(BaseResultInfo result);

  void showError(String error);

  void showLoadFailure(Throwable throwable);
}
