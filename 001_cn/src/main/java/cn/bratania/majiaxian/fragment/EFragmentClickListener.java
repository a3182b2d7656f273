/*
 * Routes clicks to onHeaderClick of the TabTweetFragment.SectionHeaderViewHolder it was created
 * for, passing the clicked view through.
 */
package cn.bratania.majiaxian.fragment;

final class EFragmentClickListener implements android.view.View.OnClickListener {
  private final TabTweetFragment.SectionHeaderViewHolder owner;

  private EFragmentClickListener(TabTweetFragment.SectionHeaderViewHolder owner) {
    this.owner = owner;
  }

  @Override
  public void onClick(android.view.View view) {
    owner.onHeaderClick(view);
  }

  /**
   * This is the only creation path, because the constructor is private.
   */
  public static android.view.View.OnClickListener create(TabTweetFragment.SectionHeaderViewHolder owner) {
    return new EFragmentClickListener(owner);
  }
}
