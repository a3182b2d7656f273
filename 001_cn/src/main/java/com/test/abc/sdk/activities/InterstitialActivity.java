package com.test.abc.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.test.abc.sdk.Ads;
import com.test.abc.sdk.R;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.models.Ad;
import com.test.abc.sdk.utils.AdSource;
import com.test.abc.sdk.utils.AdUtils;
import com.test.abc.sdk.utils.AdViewBinder;

import java.util.List;

/**
 * Shows the first ad of the tag that is still under its frequency cap; closes when there is none.
 */
public class InterstitialActivity extends Activity implements AdSource.Listener, View.OnClickListener {
    Ad ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.interstitial);
        findViewById(R.id.wdj_ad_close).setOnClickListener(this);
        findViewById(R.id.wdj_ad_cancel).setOnClickListener(this);
        new AdSource(Ads.AdFormat.interstitial, getIntent().getStringExtra("tag"), null, this).requestAds(0, 10);
    }

    @Override
    public void onGotAds(List<Ad> ads, int offset, int count) {
        for (Ad candidate : ads) {
            if (SdkState.history.isShowable(candidate.bidId)) {
                ad = candidate;
                break;
            }
        }
        if (ad == null) {
            finish();
            return;
        }
        SdkState.history.recordShow(ad.bidId);
        View root = getWindow().getDecorView();
        AdViewBinder.ICON.bindView(ad, root);
        AdViewBinder.TITLE.bindView(ad, root);
        AdViewBinder.DESCRIPTION.bindView(ad, root);
        AdViewBinder.SUB_TITLE.bindView(ad, root);
        AdViewBinder.BANNER.bindViews(ad, root, this);
        AdViewBinder.INSTALL_STATE.bindView(ad, root);
        AdViewBinder.INSTALL_BUTTON.bindViews(ad, root, this);
    }

    @Override
    public void onGotEof(String reason, Throwable error) {
        finish();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.wdj_ad_close && v.getId() != R.id.wdj_ad_cancel) {
            AdUtils.reportEvent(ad, v.getId(), ad.posInList, true);
        }
        finish();
    }
}
