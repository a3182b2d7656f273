/*
 * Wraps MessageFragment.showRefreshing as a Runnable, which setUpViews posts to the recycler view
 * to turn on the refresh indicator later.
 */
package cn.bratania.majiaxian.fragment;

final class ShowRefreshingRunnable implements java.lang.Runnable {
  private final MessageFragment owner;

  private ShowRefreshingRunnable(MessageFragment owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    owner.showRefreshing();
  }

  public static java.lang.Runnable create(MessageFragment owner) {
    return new ShowRefreshingRunnable(owner);
  }
}
