package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.MyCoachInfo;
import cn.bratania.majiaxian.model.TrainFeedbackInfo;
import com.echo.common.ui.base.MvpView;

public interface TrainFeedbackView extends MvpView {
  void onFeedbackLoaded(TrainFeedbackInfo info);
  void onCoachInfoLoaded(MyCoachInfo info);
  void onSubmitSuccess();
  void onSubmitFailed(String msg);
}
