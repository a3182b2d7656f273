package cn.bratania.majiaxian.fragment;

/**
 * Runnable that calls hideRefreshing on the owning CollectionFragment when it runs.
 */
final class HideRefreshingRunnable implements java.lang.Runnable {
  private final CollectionFragment owner;

  private HideRefreshingRunnable(CollectionFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.hideRefreshing();
  }

  public static java.lang.Runnable create(CollectionFragment owner) {
    return new HideRefreshingRunnable(owner);
  }
}
