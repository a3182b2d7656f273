/*
 * Turns a pull-to-refresh gesture into a call to MessageFragment.resetPage; instances come only
 * from create and keep a strong reference to the fragment.
 */
package cn.bratania.majiaxian.fragment;

import android.support.v4.widget.SwipeRefreshLayout;

final class FragmentRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
  private final MessageFragment owner;

  private FragmentRefreshListener(MessageFragment owner) {
    this.owner = owner;
  }

  public static SwipeRefreshLayout.OnRefreshListener create(MessageFragment owner) {
    return new FragmentRefreshListener(owner);
  }

  @Override
  public void onRefresh() {
    owner.resetPage();
  }
}
