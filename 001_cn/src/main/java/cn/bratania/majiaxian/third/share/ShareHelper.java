package cn.bratania.majiaxian.third.share;

import android.app.Activity;

import cn.bratania.majiaxian.R;

import com.afollestad.materialdialogs.MaterialDialog;

/**
 * Lets the user pick a WeChat target (R.array.share_options) and shares through ShareAction.
 */
public class ShareHelper {

    public static void share(Activity activity, String title, String text, String imageUrl, String url) {
        final ShareAction action = new ShareAction(activity)
                .setTitle(title)
                .setText(text)
                .setImageUrl(imageUrl)
                .setTargetUrl(url);
        new MaterialDialog.Builder(activity)
                .items(R.array.share_options)
                .itemsCallback((dialog, view, which, label) -> {
                    // 0 微信好友, 1 朋友圈, 2 微信群 (a WeChat session too)
                    if (which == 1) action.shareToWeixinCircle();
                    else action.shareToWeixin();
                })
                .show();
    }
}
