package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.AllPlanInfo;
import com.echo.common.ui.base.MvpView;

public interface PlansView extends MvpView {
  void showPlans(AllPlanInfo allPlanInfo);
  void onNoPlans();
}
