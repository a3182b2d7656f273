package com.test.abc.sdk.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.test.abc.sdk.Ads;
import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;
import com.test.abc.sdk.utils.AdSource;
import com.test.abc.sdk.utils.AdUtils;
import com.test.abc.sdk.utils.AdViewBinder;

import java.util.List;

/**
 * One banner ad of the tag; stays empty when none loads.
 */
public class BannerView extends FrameLayout implements AdSource.Listener, View.OnClickListener {
    Ad ad;

    public BannerView(Context context, String tag) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.banner, this);
        new AdSource(Ads.AdFormat.banner, tag, null, this).requestAds(0, 1);
    }

    @Override
    public void onGotAds(List<Ad> ads, int offset, int count) {
        if (ads.isEmpty()) {
            return;
        }
        ad = ads.get(0);
        AdViewBinder.ICON.bindView(ad, this);
        AdViewBinder.TITLE.bindView(ad, this);
        AdViewBinder.TAGLINE.bindView(ad, this);
        AdViewBinder.INSTALL_STATE.bindView(ad, this);
        AdViewBinder.INSTALL_BUTTON.bindViews(ad, this, this);
    }

    @Override
    public void onGotEof(String reason, Throwable error) {
    }

    @Override
    public void onClick(View v) {
        AdUtils.reportEvent(ad, v.getId(), ad.posInList, true);
    }
}
