/*
 * Hosts the red-packet web page for the stored uid and adds sharing from a toolbar item or from
 * the page itself. Both routes open the same list dialog, whose selection is handled by
 * HongBaoShareListener; the page's moneyMall call instead opens the money mall in a new web view
 * and closes this one.
 */
package cn.bratania.majiaxian.activity.h5;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;

public class HongBaoActivity extends WebViewActivity {
    private static final String WECHAT_SESSION_FROM  = "UMShareToWechatSession";
    private static final String WECHAT_TIMELINE_FROM = "UMShareToWechatTimeline";

    @Override
    public String getDefaultTitle() {
        return getString(R.string.hongbao);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.hongbao_activity, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.item_share) {
            showShareDialog();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public String getDefaultUrl() {
        // Read from preferences at call time; the base onCreate calls this only when the intent
        // has no URL.
        return String.format("http://web.trainer.example/hongbao?uid=%s&share=1", PreferenceUtil.getString(this, "uid"));
    }

    private void showShareDialog() {
        // Item positions map to the entries of R.array.share_options, which HongBaoShareListener
        // reads by index.
        new MaterialDialog.Builder(this)
                          .items(R.array.share_options)
                          .itemsCallback(new HongBaoShareListener(this))
                          .cancelable(true)
                          .show();
    }

    @Override
    public boolean intercept(WebView view, BrataniaProtocolInfo info) {
        // Returns true for moneyMall and share so the page call counts as handled, and false for
        // any other type.
        switch (info.getType()) {
            case "moneyMall":
                final String url = String.format("http://web.trainer.example/moneyMall?uid=%s", PreferenceUtil.getString(this, "uid"));
                WebViewActivity.start(this, getString(R.string.money_mall), url);
                finish();
                break;
            case "share":
                showShareDialog();
                break;
            default:
                return false;
        }
        return true;
    }
}
