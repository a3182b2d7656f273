package cn.bratania.majiaxian.fragment;

/**
 * Runnable that calls hideRefreshingAfterLoad on its owner. It holds a strong reference until it
 * runs.
 */
final class HideRefreshingAfterLoadRunnable implements java.lang.Runnable {
  private final CollectionFragment owner;

  private HideRefreshingAfterLoadRunnable(CollectionFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.hideRefreshingAfterLoad();
  }

  public static java.lang.Runnable create(CollectionFragment owner) {
    return new HideRefreshingAfterLoadRunnable(owner);
  }
}
