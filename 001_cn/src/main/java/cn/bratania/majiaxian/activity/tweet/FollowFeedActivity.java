package cn.bratania.majiaxian.activity.tweet;

import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.activity.base.FragmentContainerActivity;
import cn.bratania.majiaxian.fragment.feed.FollowFeedFragment;

/**
 * Feeds of the users one follows.
 */
public class FollowFeedActivity extends FragmentContainerActivity {

  @Override public Fragment createFragment() {
    return new FollowFeedFragment();
  }
}
