/*
 * Gives the fragment container base class a newly built TabCoachRongCloudFragment_ each time
 * createFragment is called.
 */
package cn.bratania.majiaxian.activity;

import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.activity.base.FragmentContainerActivity;
import cn.bratania.majiaxian.fragment.TabCoachRongCloudFragment_;

public class RongCloudActivity extends FragmentContainerActivity {
  @Override public Fragment createFragment() {
    return TabCoachRongCloudFragment_.builder().create();
  }
}
