/*
 * Forwards each load-more event from UltimateRecyclerView to MessageFragment.loadPage, passing the
 * item count and last visible position through unchanged; create is the only way to build one.
 */
package cn.bratania.majiaxian.fragment;

import com.marshalchen.ultimaterecyclerview.UltimateRecyclerView;

final class FragmentLoadMoreListener implements UltimateRecyclerView.OnLoadMoreListener {
  private final MessageFragment owner;

  private FragmentLoadMoreListener(MessageFragment owner) {
    this.owner = owner;
  }

  public static UltimateRecyclerView.OnLoadMoreListener create(MessageFragment owner) {
    return new FragmentLoadMoreListener(owner);
  }

  @Override
  public void loadMore(int itemsCount, int maxLastVisiblePosition) {
    owner.loadPage(itemsCount, maxLastVisiblePosition);
  }
}
