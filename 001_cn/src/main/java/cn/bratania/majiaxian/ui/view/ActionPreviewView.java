package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.WorkoutInfo;
import com.echo.common.ui.base.MvpView;

public interface ActionPreviewView extends MvpView {
  void onError(String msg);
  void onActionDownloaded(WorkoutInfo.DataEntity.ActionsEntity.CourseActionsEntity action);
}
