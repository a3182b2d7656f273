/*
 * Loads an ad's first banner URL into the interstitial banner image view through Picasso. param
 * plays two roles: a Picasso Callback is passed to the load, and a View.OnClickListener becomes
 * the image's click handler. A param that is only one of these types gets only that role.
 */
package com.test.abc.sdk.utils;

import android.view.View;
import android.widget.ImageView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.models.Ad;

final class BannerBinder extends AdViewBinder<ImageView> {
    BannerBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    protected void bindView(ImageView bannerView, Ad ad, Object param) {
        // With no banner, the image is left unchanged, but a click listener is still attached.
        if (ad.banner != null && ad.banner.length > 0) {
            if (param instanceof com.squareup.picasso.Callback) {
                SdkState.picasso.load(ad.banner[0]).into(bannerView, (com.squareup.picasso.Callback) param);
            } else {
                SdkState.picasso.load(ad.banner[0]).into(bannerView);
            }
        }
        if (param instanceof View.OnClickListener) {
            bannerView.setOnClickListener((View.OnClickListener) param);
        }
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_interstitial_banner_img;
    }
}
