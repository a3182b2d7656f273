/*
 * View contract for a feed list. It shows the feed entries and, for each of five actions on a feed
 * (praise, cancel praise, collect, cancel collect, delete), gets a success or failure callback
 * keyed by feed id.
 */
package cn.bratania.majiaxian.ui.view;

import cn.bratania.majiaxian.model.FeedInfo;

import com.echo.common.ui.base.MvpView;

import java.util.List;

public interface FeedListView extends MvpView {
  void showFeeds(List<FeedInfo.FeedEntity> list);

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
