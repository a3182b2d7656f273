/*
 * Shows the history list for one activity id. start passes the id as an extra, handleIntent stores
 * it, and createFragment builds the fragment with the options menu off, history mode on and that
 * id.
 */
package cn.bratania.majiaxian.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.activity.base.FragmentContainerActivity;
import cn.bratania.majiaxian.fragment.TabCoachFragmentVip_;

public class ServiceHistoryActivity extends FragmentContainerActivity {
  private String activityId;

  public static void start(Context context, String activityId) {
    Intent intent = new Intent(context, ServiceHistoryActivity.class);
    intent.putExtra("activityId", activityId);
    context.startActivity(intent);
  }

  @Override public void handleIntent(Intent intent) {
    super.handleIntent(intent);
    activityId = intent.getStringExtra("activityId");
  }

  /**
   * Reads activityId, which handleIntent must have stored already, or the fragment receives null.
   */
  @Override public Fragment createFragment() {
    return TabCoachFragmentVip_.loadUnreadCounts()
        .setHasOptionMenu(false)
        .setIsHistory(true)
        .setUserActivityId(activityId)
        .create();
  }
}
