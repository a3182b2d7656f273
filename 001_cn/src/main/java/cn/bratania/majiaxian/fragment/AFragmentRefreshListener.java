/*
 * Turns a swipe-to-refresh gesture into a call to resetPaging on the owning CollectionFragment;
 * the owner is the only state it holds.
 */
package cn.bratania.majiaxian.fragment;

final class AFragmentRefreshListener implements android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener {
  private final CollectionFragment owner;

  private AFragmentRefreshListener(CollectionFragment owner) {
    this.owner = owner;
  }

  @Override
  public void onRefresh() {
    owner.resetPaging();
  }

  /**
   * This is the only creation path, because the constructor is private.
   */
  public static android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener create(CollectionFragment owner) {
    return new AFragmentRefreshListener(owner);
  }
}
