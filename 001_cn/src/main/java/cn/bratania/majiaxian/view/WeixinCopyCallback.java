package cn.bratania.majiaxian.view;

import android.content.ComponentName;
import android.content.Intent;

import com.afollestad.materialdialogs.MaterialDialog;

class WeixinCopyCallback extends MaterialDialog.ButtonCallback {
    final MJXWebView webView;

    WeixinCopyCallback(MJXWebView webView) {
        this.webView = webView;
    }

    /**
     * Opens WeChat so the copied number can be pasted there.
     */
    @Override
    public void onPositive(MaterialDialog dialog) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setComponent(new ComponentName(MJXWebView.WECHAT_PACKAGE, MJXWebView.WECHAT_LAUNCHER_ACTIVITY));
        try {
            webView.mContext.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
