/*
 * View contract for a coach screen: it shows coach data and training feedback, reports errors and
 * hides loading.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.MyCoachInfo;
import cn.bratania.majiaxian.model.TrainFeedbackInfo;

import com.echo.common.ui.base.MvpView;

public interface MyCoachView extends MvpView {
  void showMyCoach(MyCoachInfo myCoach);

  void showTrainFeedback(TrainFeedbackInfo feedback);

  void showError(String msg);

  void hideLoading();
}
