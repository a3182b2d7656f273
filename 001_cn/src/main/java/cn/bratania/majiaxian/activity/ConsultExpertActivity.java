/*
 * Shows the consult-expert screen. Its button copies a fixed WeChat account id to the clipboard,
 * tells the user with a toast, logs an analytics event and then tries to open WeChat's launcher
 * activity. The activity finishes only when that launch succeeds, so the user stays on this screen
 * if WeChat cannot be started. startWX does the same launch through an explicit intent after
 * checking that the package is installed.
 */
package cn.bratania.majiaxian.activity;

import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.helper.AnalyticsHelper;
import cn.bratania.majiaxian.utils.ClipUtil;
import cn.bratania.majiaxian.utils.PackageManagerUtil;

/**
 * 咨询专家页面
 */
public class ConsultExpertActivity extends BaseTitleActivity{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_consult_expert);
        setNavBtn(R.drawable.back, "", 0, "");
        getTitleView().setTextColor(Color.WHITE);
        setTitle(R.string.me_item_consult_expert);
    }

    @Override
    protected void HandleTitleBarEvent(int buttonCode, View view) {
        switch (buttonCode){
            case 1: //返回按钮
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * Copying comes first, so the id is on the clipboard even if the launch fails.
     */
    public void onStartWXClick(View view){
        String wxId = "sample_wx_account";
        ClipUtil.clip(this, wxId, wxId);
        Toast.makeText(this, getString(R.string.star_desc), Toast.LENGTH_SHORT).show();
        AnalyticsHelper.onEvent("star_weixin");
        // startApp reports whether WeChat was started, and this screen closes only in that case.
        boolean isSucss = PackageManagerUtil.startApp(this, "com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        if(isSucss) {
            finish();
        }
    }

    /**
     * 跳转到微信主页
     */
    private void startWX(){
        String packName = "com.tencent.mm";
        // getApplicationInfo throws NameNotFoundException when the package is not installed, which
        // skips the launch and goes to the catch block.
        try {
            // 检测是否安装微信
            getPackageManager().getApplicationInfo(packName,
                    PackageManager.GET_ACTIVITIES);
            // 包名 + 启动的Activity
            Intent intent = new Intent();
            ComponentName cn = new ComponentName(packName, "com.tencent.mm.ui.LauncherUI");
            intent.setAction(Intent.ACTION_MAIN);
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // NEW_TASK starts WeChat in its own task, and the finish below removes this screen so
            // that Back does not return to it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cn);
            startActivityForResult(intent, 0);
            finish();
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

}
