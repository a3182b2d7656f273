package cn.bratania.majiaxian.activity.tweet;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.activity.base.FragmentContainerActivity;
import cn.bratania.majiaxian.fragment.WeekBestFragment;

/**
 * Selected feeds, or the week's best ones.
 */
public class SelectionTweetActivity extends FragmentContainerActivity {
  private boolean weekBest;

  public static void start(Context context, boolean weekBest) {
    Intent intent = new Intent(context, SelectionTweetActivity.class);
    intent.putExtra("weekBest", weekBest);
    context.startActivity(intent);
  }

  @Override public void handleIntent(Intent intent) {
    super.handleIntent(intent);
    weekBest = intent.getBooleanExtra("weekBest", false);
  }

  @Override public Fragment createFragment() {
    return WeekBestFragment.builder().withWeekBest(weekBest).build();
  }
}
