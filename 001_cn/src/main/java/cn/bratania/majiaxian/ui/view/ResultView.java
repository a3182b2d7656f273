/*
 * View contract that receives a BaseResultInfo result and toggles a loading state.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;

import com.echo.common.ui.base.MvpView;

public interface ResultView extends MvpView {
  void onResult(BaseResultInfo baseResult);

  void setLoading(boolean state);
}
