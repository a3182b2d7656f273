package cn.bratania.majiaxian.fragment;

/**
 * Sends clicks to openClassList. It pairs with HClickListener, which wraps the same holder but
 * calls openFeeds.
 */
final class HSecondClickListener implements android.view.View.OnClickListener {
  private final TabTweetFragment.TopicViewHolder owner;

  private HSecondClickListener(TabTweetFragment.TopicViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(android.view.View view) {
    owner.openClassList(view);
  }

  public static android.view.View.OnClickListener create(TabTweetFragment.TopicViewHolder owner) {
    return new HSecondClickListener(owner);
  }
}
