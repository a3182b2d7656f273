package cn.bratania.majiaxian.fragment;

/**
 * Sends clicks to openFeeds. HSecondClickListener wraps the same holder type but opens the class
 * list instead.
 */
final class HClickListener implements android.view.View.OnClickListener {
  private final TabTweetFragment.TopicViewHolder owner;

  private HClickListener(TabTweetFragment.TopicViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(android.view.View view) {
    owner.openFeeds(view);
  }

  public static android.view.View.OnClickListener create(TabTweetFragment.TopicViewHolder owner) {
    return new HClickListener(owner);
  }
}
