/*
 * Defers a call to FeedListFragment.showRefresh until the runnable runs, for example after being
 * posted to a view. The showProgress flag is fixed when the instance is created and passed on
 * unchanged.
 */
package cn.bratania.majiaxian.fragment;

final class RefreshRunnable implements Runnable {
    private final FeedListFragment fragment;
    private final boolean showProgress;

    private RefreshRunnable(FeedListFragment fragment, boolean showProgress) {
        this.fragment = fragment;
        this.showProgress = showProgress;
    }

    public static Runnable create(FeedListFragment fragment, boolean showProgress) {
        return new RefreshRunnable(fragment, showProgress);
    }

    private static Runnable createInternal(final FeedListFragment host, final boolean z) {
        return new RefreshRunnable(host, z);
    }

    @Override
    public void run() {
        this.fragment.showRefresh(this.showProgress);
    }
}
