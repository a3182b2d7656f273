/*
 * Routes clicks to onItemClick of the TabTweetFragment.LiveViewHolder it was created for, passing
 * the clicked view through.
 */
package cn.bratania.majiaxian.fragment;

final class DFragmentClickListener implements android.view.View.OnClickListener {
  private final TabTweetFragment.LiveViewHolder owner;

  private DFragmentClickListener(TabTweetFragment.LiveViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(android.view.View view) {
    owner.onItemClick(view);
  }

  /**
   * The constructor is private, so this is the only entry point.
   */
  public static android.view.View.OnClickListener create(TabTweetFragment.LiveViewHolder owner) {
    return new DFragmentClickListener(owner);
  }
}
