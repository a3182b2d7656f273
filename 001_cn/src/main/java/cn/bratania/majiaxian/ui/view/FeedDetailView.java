/*
 * View contract for one feed. It shows the feed, then gets a success or failure callback, keyed by
 * feed id, for each of praise, cancel praise, collect, cancel collect and delete.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.FeedInfo;

import com.echo.common.ui.base.MvpView;

public interface FeedDetailView extends MvpView {
  void showFeed(FeedInfo feedInfo);

  void onPraiseSuccess(final long feedId);

  void onPraiseFailed(final long feedId, String message);

  void onCancelPraiseSuccess(final long feedId);

  void onCancelPraiseFailed(final long feedId, String message);

  void onCollectSuccess(final long feedId);

  void onCollectFailed(final long feedId, String message);

  void onCancelCollectSuccess(final long feedId);

  void onCancelCollectFailed(final long feedId, String message);

  void onDeleteSuccess(final long feedId);

  void onDeleteFailed(final long feedId, String message);
}
