/*
 * Forwards a pull-to-refresh gesture to FeedListFragment.refreshFeed, which reloads from the
 * maximum-long cursor, and holds a strong reference to the fragment for the listener's lifetime.
 */
package cn.bratania.majiaxian.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class FeedRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final FeedListFragment fragment;

  private FeedRefreshListener(FeedListFragment fragment) {
    this.fragment = fragment;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(FeedListFragment fragment) {
    return new FeedRefreshListener(fragment);
  }

  @Override
  public void onRefresh() {
    fragment.refreshFeed();
  }
}
