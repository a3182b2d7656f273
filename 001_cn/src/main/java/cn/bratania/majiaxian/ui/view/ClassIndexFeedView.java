/*
 * View contract that either shows class index feed data or shows an error message string.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.ClassIndexFeedInfo;

import com.echo.common.ui.base.MvpView;

public interface ClassIndexFeedView extends MvpView {
  void showClassIndexFeed(ClassIndexFeedInfo classIndexFeed);

  void showError(String error);
}
