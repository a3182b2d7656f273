/*
 * Shows the heart-rate counting guide bundled in the app assets under a fixed title, leaving
 * everything else to WebViewActivity.
 */
package cn.bratania.majiaxian.activity.h5;

import cn.bratania.majiaxian.R;

public class HowToCountHeartRateActivity extends WebViewActivity {

    @Override
    public String getDefaultTitle() {
        return getString(R.string.how_to_heart_rate);
    }

    @Override
    public String getDefaultUrl() {
        return "file:///android_asset/howToGetHeartRate.html";
    }
}
