package com.test.abc.sdk.activities;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;
import com.test.abc.sdk.utils.AdUtils;
import com.test.abc.sdk.utils.AdViewBinder;

/**
 * Details of the ad passed in the "ad" extra, with its install button.
 */
public class AppDetailActivity extends Activity implements View.OnClickListener {
    Ad ad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ad = getIntent().getParcelableExtra("ad");
        setContentView(R.layout.app_detail);
        findViewById(R.id.wdj_ad_close).setOnClickListener(this);
        View root = getWindow().getDecorView();
        AdViewBinder.ICON.bindView(ad, root);
        AdViewBinder.TITLE.bindView(ad, root);
        AdViewBinder.HTML_DESCRIPTION.bindView(ad, root);
        AdViewBinder.SUB_TITLE.bindView(ad, root);
        AdViewBinder.INSTALL_BUTTON.bindViews(ad, root, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AdViewBinder.INSTALL_STATE.bindView(ad, getWindow().getDecorView());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.wdj_ad_install) {
            AdUtils.reportEvent(ad, v.getId(), ad.posInList, true);
        }
        finish();
    }
}
