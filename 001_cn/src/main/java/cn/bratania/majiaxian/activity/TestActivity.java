/*
 * Declares a title-bar screen whose only behaviour of its own is binding the test_activity layout.
 */
package cn.bratania.majiaxian.activity;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;

import org.androidannotations.annotations.EActivity;

@EActivity(R.layout.test_activity)
public class TestActivity extends BaseTitleActivity {
}
