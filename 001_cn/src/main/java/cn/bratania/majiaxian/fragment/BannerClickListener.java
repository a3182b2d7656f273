/*
 * Bridges ConvenientBanner's page-click callback to one BannerViewHolder. The factory method of
 * wraps the holder, and each tap passes the page index to onBannerClick, which looks it up in that
 * holder's own banner list.
 */
package cn.bratania.majiaxian.fragment;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;

final class BannerClickListener implements OnItemClickListener {
  private final TabTweetFragment.BannerViewHolder owner;

  private BannerClickListener(TabTweetFragment.BannerViewHolder owner) {
    this.owner = owner;
  }

  public static OnItemClickListener of(TabTweetFragment.BannerViewHolder owner) {
    return new BannerClickListener(owner);
  }

  private static OnItemClickListener create(TabTweetFragment.BannerViewHolder owner) {
    return new BannerClickListener(owner);
  }

  @Override
  public void onItemClick(int position) {
    owner.onBannerClick(position);
  }
}
