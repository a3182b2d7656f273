/*
 * Routes clicks to onItemClick of the TabTweetFragment.SelectionViewHolder it was created for,
 * passing the clicked view through.
 */
package cn.bratania.majiaxian.fragment;

final class FFragmentClickListener implements android.view.View.OnClickListener {
  private final TabTweetFragment.SelectionViewHolder owner;

  private FFragmentClickListener(TabTweetFragment.SelectionViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(android.view.View view) {
    owner.onItemClick(view);
  }

  /**
   * The constructor is private, so this is the only entry point.
   */
  public static android.view.View.OnClickListener create(TabTweetFragment.SelectionViewHolder owner) {
    return new FFragmentClickListener(owner);
  }
}
