/*
 * View contract for a points screen: it toggles loading and shows point data, achievement data, or
 * a generic BaseResultInfo result.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.AchievementInfo;
import cn.bratania.majiaxian.model.BaseResultInfo;
import cn.bratania.majiaxian.model.PointInfo;

import com.echo.common.ui.base.MvpView;

public interface PointView extends MvpView {
  void setLoading(boolean state);
  void showPoint(PointInfo pointInfo);
  void showAchievement(AchievementInfo achievementInfo);
  void showResult(BaseResultInfo baseResult);
}
