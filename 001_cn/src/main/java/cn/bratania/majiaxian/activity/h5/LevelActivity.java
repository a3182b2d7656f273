/*
 * Shows the user's level page for the stored uid and adds a level-test menu item whose message
 * depends on whether the launching intent marked the user as VIP.
 */
package cn.bratania.majiaxian.activity.h5;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;

public class LevelActivity extends WebViewActivity {
    private boolean isVipUser;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A missing extra counts as not VIP, so the free-user message is shown.
        isVipUser = getIntent().getBooleanExtra("isVipUser", false);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.level_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_level_test) {
            if (isVipUser) {
                DialogHelper.showContentDialog(this, getString(R.string.msg_vip_level_test));
            } else {
                DialogHelper.showContentDialog(this, getString(R.string.msg_free_level_test));
            }
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getDefaultTitle() {
        // An empty default title lets the base onTitleChanged show the page's own title instead.
        return "";
    }

    @Override
    public String getDefaultUrl() {
        final String uid = PreferenceUtil.getString(this, "uid");
        // The uid fills both the path and the query, e.g. uid 42 gives /student/level/42?uid=42.
        return String.format("http://web.trainer.example/student/level/%s?uid=%s", uid, uid);
    }
}
