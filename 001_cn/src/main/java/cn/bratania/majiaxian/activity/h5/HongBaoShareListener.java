/*
 * Carries out the option picked in the red-packet share dialog by list position: open the money
 * mall, share to a WeChat chat, or share to the WeChat timeline. Reordering R.array.share_options
 * therefore changes which action each entry runs.
 */
package cn.bratania.majiaxian.activity.h5;

import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.helper.ShareHelper2;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;

class HongBaoShareListener implements MaterialDialog.ListCallback {

    final HongBaoActivity activity;

    HongBaoShareListener(HongBaoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSelection(MaterialDialog dialog, View view, int which, CharSequence text) {
        final String uid = PreferenceUtil.getString(activity, "uid");
        final String title = activity.getString(R.string.share_title);
        final String content = activity.getString(R.string.share_content);
        String url;
        switch (which) {
            case 0:
                url = String.format("http://web.trainer.example/moneyMall?uid=%s", uid);
                WebViewActivity.start(activity, activity.getString(R.string.money_mall), url);
                // Finishes the red-packet page so the money mall replaces it, as the page's own
                // moneyMall call does.
                activity.finish();
                break;

            case 1:
                // Cases 1 and 2 differ only in the from value put in the link and the ShareHelper2
                // method called; a position above 2 matches no case and does nothing.
                url = String.format("http://web.trainer.example/hongbaoShare?uid=%s&from=%s", uid, "UMShareToWechatSession");
                ShareHelper2.getInstance()
                        .init(activity, R.drawable.callme_ic_launcher, url, title, content)
                        .shareToWeixin();
                break;

            case 2:
                url = String.format("http://web.trainer.example/hongbaoShare?uid=%s&from=%s", uid, "UMShareToWechatTimeline");
                ShareHelper2.getInstance()
                        .init(activity, R.drawable.callme_ic_launcher, url, title, content)
                        .shareToWeixinCircle();
                break;
        }
    }
}
