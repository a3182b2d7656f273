/*
 * View contract that receives a content string together with an OpFeedChoiceInfo.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.OpFeedChoiceInfo;

import com.echo.common.ui.base.MvpView;

public interface OpFeedChoiceView extends MvpView {
  void showChoice(String content, OpFeedChoiceInfo opFeedChoiceInfo);
}
