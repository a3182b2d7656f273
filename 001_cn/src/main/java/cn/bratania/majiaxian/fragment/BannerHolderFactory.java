package cn.bratania.majiaxian.fragment;

import com.bigkoo.convenientbanner.b.a;

/**
 * Each a() call returns owner.createHolder(), which is a new BannerHolder every time.
 */
final class BannerHolderFactory implements a {
  private final TabTweetFragment.BannerViewHolder owner;

  private BannerHolderFactory(TabTweetFragment.BannerViewHolder owner) {
    this.owner = owner;
  }

  public static a of(TabTweetFragment.BannerViewHolder owner) {
    return new BannerHolderFactory(owner);
  }

  private static a create(TabTweetFragment.BannerViewHolder owner) {
    return new BannerHolderFactory(owner);
  }

  @Override
  public Object a() {
    return owner.createHolder();
  }
}
