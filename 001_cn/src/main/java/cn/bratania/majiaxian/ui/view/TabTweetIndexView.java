/*
 * View contract that shows tweet index tab data or reports an error message.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.TabTweetIndexInfo;

import com.echo.common.ui.base.MvpView;

public interface TabTweetIndexView extends MvpView {
  void showTabTweetIndex(TabTweetIndexInfo tweetIndex);

  void showError(String msg);
}
