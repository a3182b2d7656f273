package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.OpFeedChoiceInfo;
import com.echo.common.ui.base.MvpView;

public interface SelectionView extends MvpView {
  void onDataLoaded(String cursor, OpFeedChoiceInfo opFeedChoiceInfo);
}
