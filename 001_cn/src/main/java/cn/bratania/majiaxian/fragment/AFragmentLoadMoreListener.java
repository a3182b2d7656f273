/*
 * Adapts the recycler view's load-more callback to the owning CollectionFragment, passing both
 * counts unchanged to its reloadPage method.
 */
package cn.bratania.majiaxian.fragment;

final class AFragmentLoadMoreListener implements com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener {
  private final CollectionFragment owner;

  private AFragmentLoadMoreListener(CollectionFragment owner) {
    this.owner = owner;
  }

  @Override
  public void loadMore(int itemsCount, final int maxLastVisiblePosition) {
    owner.reloadPage(itemsCount, maxLastVisiblePosition);
  }

  /**
   * The constructor is private, so this factory is the only way to build one.
   */
  public static com.marshalchen.ultimaterecyclerview.UltimateRecyclerView.OnLoadMoreListener create(CollectionFragment owner) {
    return new AFragmentLoadMoreListener(owner);
  }
}
