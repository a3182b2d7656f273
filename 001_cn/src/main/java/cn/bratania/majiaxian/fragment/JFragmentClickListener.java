package cn.bratania.majiaxian.fragment;

/**
 * Forwards clicks to the best-row holder's onItemClick. There is one instance per holder, built
 * only through create().
 */
final class JFragmentClickListener implements android.view.View.OnClickListener {
  private final TabTweetFragment.BestViewHolder owner;

  private JFragmentClickListener(TabTweetFragment.BestViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(android.view.View view) {
    owner.onItemClick(view);
  }

  public static android.view.View.OnClickListener create(TabTweetFragment.BestViewHolder owner) {
    return new JFragmentClickListener(owner);
  }
}
