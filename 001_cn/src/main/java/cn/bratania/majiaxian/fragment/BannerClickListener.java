package cn.bratania.majiaxian.fragment;

import com.bigkoo.convenientbanner.c.b;

/**
 * Forwards a(position) to the owner's onBannerClick, which looks up that position in the holder's
 * bannerItems.
 */
final class BannerClickListener implements b {
  private final TabTweetFragment.BannerViewHolder owner;

  private BannerClickListener(TabTweetFragment.BannerViewHolder owner) {
    this.owner = owner;
  }

  public static b of(TabTweetFragment.BannerViewHolder owner) {
    return new BannerClickListener(owner);
  }

  private static b create(TabTweetFragment.BannerViewHolder owner) {
    return new BannerClickListener(owner);
  }

  @Override
  public void a(int position) {
    owner.onBannerClick(position);
  }
}
