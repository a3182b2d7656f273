/*
 * Shows the custom purchase web page for the stored uid and turns the page's pay protocol calls
 * into a native payment flow. The URL is fixed before the base onCreate runs, because that
 * onCreate asks getDefaultUrl for it when the intent carries none; a user who is not logged in is
 * sent to the login guide after the page is set up.
 */
package cn.bratania.majiaxian.activity.h5;

import android.os.Bundle;
import android.webkit.WebView;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.LoginGuideActivity;
import cn.bratania.majiaxian.activity.PayTypeSelectActivity_;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import java.net.URLDecoder;

public class CallMeSignUpActivity extends WebViewActivity {

    private String url2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        this.url2 = String.format("http://web.trainer.example/customPurchase1?uid=%s&new=0", PreferenceUtil.getString(this, "uid"));
        super.onCreate(savedInstanceState);
        // The activity is not finished here, so it stays beneath the login guide.
        if (!MainApplication.isLoggedIn()) {
            LoginGuideActivity.start(this);
            return;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public String getDefaultTitle() {
        return getString(R.string.callme_sign_up);
    }

    @Override
    public String getDefaultUrl() {
        return url2;
    }

    @Override
    public boolean intercept(WebView webview, BrataniaProtocolInfo info) {
        switch (info.getType()) {
            case "pay":
                try {
                    String price_id = info.getProductId();
                    // Float.valueOf throws on a missing or non-numeric price, e.g. "9.9" gives
                    // 9.9f but "abc" falls to the catch, which still reports the call as handled;
                    // any type other than pay returns false.
                    float price = Float.valueOf(info.getProductPrice());
                    String productName = URLDecoder.decode(info.getProductName());
                    PayTypeSelectActivity_.intentFor(this).withProductId(price_id).withProductName(productName).withPrice(price).start();
                    MainApplication.getInstance().recordPayEvent(false, price, price_id);
                    return true;
                } catch (Exception e) {
                    e.printStackTrace();
                    return true;
                }
        }
        return false;
    }
}
