/*
 * Supplies ConvenientBanner with page holders for one BannerViewHolder. Each createHolder call the
 * library makes is passed to that holder, which returns a new BannerHolder, and of is the factory
 * method BannerViewHolder.bind uses.
 */
package cn.bratania.majiaxian.fragment;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

final class BannerHolderFactory implements CBViewHolderCreator {
  private final TabTweetFragment.BannerViewHolder owner;

  private BannerHolderFactory(TabTweetFragment.BannerViewHolder owner) {
    this.owner = owner;
  }

  public static CBViewHolderCreator of(TabTweetFragment.BannerViewHolder owner) {
    return new BannerHolderFactory(owner);
  }

  private static CBViewHolderCreator create(TabTweetFragment.BannerViewHolder owner) {
    return new BannerHolderFactory(owner);
  }

  @Override
  public Object createHolder() {
    return owner.createHolder();
  }
}
