package cn.bratania.majiaxian.fragment;

/**
 * Runnable that calls hideRefreshing on the owning CollectionFragment when it runs.
 */
final class ARunnableResetPage implements java.lang.Runnable {
  private final CollectionFragment owner;

  private ARunnableResetPage(CollectionFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.hideRefreshing();
  }

  public static java.lang.Runnable create(CollectionFragment owner) {
    return new ARunnableResetPage(owner);
  }
}
