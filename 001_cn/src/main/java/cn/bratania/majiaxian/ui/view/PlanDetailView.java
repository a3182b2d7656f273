package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.PlanDetailInfo;
import com.echo.common.ui.base.MvpView;

public interface PlanDetailView extends MvpView {
  void showPlanDetail(PlanDetailInfo data);
  void showError();
}
