/*
 * View contract told of a comment added to a given feed, or of an error.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.CommentInfo;

import com.echo.common.ui.base.MvpView;

public interface CommentView extends MvpView {
  void showCommentAdded(long feedId, CommentInfo commentInfo);
  void showError(String error);
}
