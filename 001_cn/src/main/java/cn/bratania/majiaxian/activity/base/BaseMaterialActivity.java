/*
 * Base activity adding shared screen behaviour: a slide-from-bottom enter and exit animation when
 * the activityTransitionType extra is present, a coloured status bar on API 21 and up, Umeng
 * analytics calls on resume and pause, and a popup for any non-empty alert extra. The popup is
 * held in a field so the back key closes it before leaving; onCreate and onNewIntent both send
 * their intent through showPopUp.
 */
package cn.bratania.majiaxian.activity.base;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.WindowManager;

import cn.bratania.majiaxian.R;

import com.afollestad.materialdialogs.MaterialDialog;

public class BaseMaterialActivity extends AppCompatActivity {

    /**
     * Non-null only while a popup is showing; cleared by its dismiss listener and by
     * onBackPressed.
     */
    private MaterialDialog materialDialog;
    String transitionType;

    @TargetApi(21)
    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {

        // Kept in a field because finish checks the same value to pick the matching exit
        // animation.
        this.transitionType = this.getIntent().getStringExtra("activityTransitionType");
        if ("present".equals(this.transitionType)) {
            this.overridePendingTransition(R.anim.slide_in_bottom, R.anim.dummy);
        }

        super.onCreate(savedInstanceState);
        // Clearing translucent status and enabling system bar backgrounds is needed for
        // setStatusBarColor to apply; API 23 adds the theme-aware getColor overload.
        if (Build.VERSION.SDK_INT >= 21) {
            this.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            if (Build.VERSION.SDK_INT >= 23) {
                this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.app_primary_dark_color, this.getTheme()));
            } else {
                this.getWindow().setStatusBarColor(this.getResources().getColor(R.color.app_primary_dark_color));
            }
        }
        this.showPopUp(this.getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        boolean ret = false;
        // Only the home/up item is handled; any other item returns false and stays unconsumed.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            ret = true;
        }
        return ret;
    }

    @Override
    protected void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        this.showPopUp(intent);
    }

    @Override
    public void onBackPressed() {
        // Back first dismisses an open popup; only when none is showing does the screen close.
        if (this.materialDialog != null) {
            this.materialDialog.dismiss();
            this.materialDialog = null;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish so the slide-out replaces the default exit transition.
        if ("present".equals(this.transitionType)) {
            this.overridePendingTransition(R.anim.dummy, R.anim.slide_out_bottom);
        }
    }

    private void showPopUp(final Intent intent) {
        if (intent != null) {
            final String message = intent.getStringExtra("alert");
            if (!TextUtils.isEmpty(message)) {
                // Shows the dialog 500 ms later on the current thread's Looper; a null or empty
                // alert shows nothing.
                new Handler().postDelayed(() -> {
                    BaseMaterialActivity.this.materialDialog = new MaterialDialog.Builder(BaseMaterialActivity.this)
                            .content(message)
                            .cancelable(true)
                            .positiveText(R.string.confirm)
                            .dismissListener(di -> BaseMaterialActivity.this.materialDialog = null)
                            .build();
                    BaseMaterialActivity.this.materialDialog.show();
                }, 500);
            }
        }
    }
}
