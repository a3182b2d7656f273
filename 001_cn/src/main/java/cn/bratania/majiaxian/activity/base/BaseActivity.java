/*
 * Common base for the app's screens: it removes the window title, keeps the screen on while an
 * activity is visible, reports each resume and pause to Umeng analytics, and adds toast and
 * start-by-class helpers.
 */
package cn.bratania.majiaxian.activity.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;

import cn.bratania.majiaxian.utils.ToastUtil;

import com.umeng.analytics.MobclickAgent;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

public abstract class BaseActivity extends SwipeBackActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view exists, so this runs ahead of
        // super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        super.onCreate(savedInstanceState);
    }
    @Override
    public void setContentView(int id) {
        super.setContentView(id);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each onResume report is matched by the onPause report below, so the analytics session
        // for this screen can be timed.
        MobclickAgent.onResume(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
    /**
     * Show toast with the given text
     */
    public void showToast(String msg) {
        ToastUtil.show(this, msg);
    }


    /**
     * A helper function to retrieve the based Context
     * @return the context
     */
    public Context getContext() {
        return this;
    }

    /**
     * Start new activity
     */
    public void startActivity(Class<? extends Activity> classA) {
        // Builds an explicit intent with no extras, so screens started this way get only their
        // default values.
        Intent intent = new Intent();
        intent.setClass(getContext(), classA);
        startActivity(intent);
    }


    @Override
    public void onConfigurationChanged(Configuration newConfig) {

        super.onConfigurationChanged(newConfig);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return super.dispatchTouchEvent(ev);
    }
}
