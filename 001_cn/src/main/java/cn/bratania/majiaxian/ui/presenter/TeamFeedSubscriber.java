/*
 * Shows the feed entries from a WorkoutPresenter request by casting the presenter's view to
 * FeedListView and passing it the response's data list.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.model.TeamFeedInfo;
import cn.bratania.majiaxian.ui.view.FeedListView;

import rx.Subscriber;

class TeamFeedSubscriber extends Subscriber {

  final WorkoutPresenter presenter;

  TeamFeedSubscriber(WorkoutPresenter presenter) {
    this.presenter = presenter;
  }

  @Override
  public void onCompleted() {

  }

  @Override
  public void onError(Throwable e) {

  }

  @Override
  public void onNext(Object o) {
    handleTeamFeed((TeamFeedInfo) o);
  }

  /**
   * If the view does not implement FeedListView, the cast below throws ClassCastException.
   */
  public void handleTeamFeed(TeamFeedInfo tf) {
    ((FeedListView)presenter.getView()).showFeeds(tf.getData());
  }
}
