/*
 * View contract with one callback that receives a BaseResultInfo result.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.BaseResultInfo;

import com.echo.common.ui.base.MvpView;

public interface BaseResultView extends MvpView {
  void showResult(BaseResultInfo result);
}
