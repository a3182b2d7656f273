/*
 * Tells TabTweetFragment's six-span grid how many columns each entry takes, keyed by the layout id
 * its adapter returns as the view type. Banner, topic, week-best, section header and divider rows
 * fill the width, live entries take half and selection entries a third.
 */
package cn.bratania.majiaxian.fragment;

import android.support.v7.widget.GridLayoutManager;

import cn.bratania.majiaxian.R;

class TweetSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
  final TabTweetFragment tabTweet;

  TweetSpanSizeLookup(TabTweetFragment tabTweet) {
    this.tabTweet = tabTweet;
  }

  @Override
  public int getSpanSize(int position) {
    // The starting 2 also covers any unknown type (-1).
    int itemSpanSize = 2;
    switch (tabTweet.adapter.getItemViewType(position)) {
      case R.layout.adapter_item_tab_tweet_banner:
      itemSpanSize = 6;
      break;
      case R.layout.adapter_item_tab_tweet_live:
      itemSpanSize = 3;
      break;
      case R.layout.adapter_item_tab_tweet_topic:
      itemSpanSize = 6;
      break;
      case R.layout.adapter_item_tab_tweet_selection:
      itemSpanSize = 2;
      break;
      case R.layout.adapter_item_tab_tweet_week_best:
      itemSpanSize = 6;
      break;
      case R.layout.adapter_item_tab_tweet_section_header:
      itemSpanSize = 6;
      break;
      case R.layout.divider_10:
      itemSpanSize = 6;
      break;
      default:
      break;
    }
    return itemSpanSize;
  }
}
