/*
 * Loads the ad's icon URL into the icon image view through Picasso.
 */
package com.test.abc.sdk.utils;

import android.text.TextUtils;
import android.widget.ImageView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.models.Ad;

final class IconBinder extends AdViewBinder<ImageView> {
    IconBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_icon;
    }

    @Override
    protected void bindView(ImageView iconView, Ad ad, Object param) {
        // A null or empty path leaves the view unchanged. When param is a Picasso Callback, it is
        // told whether the load succeeded or failed.
        if (!TextUtils.isEmpty(ad.iconPath)) {
            if (param instanceof com.squareup.picasso.Callback) {
                SdkState.picasso.load(ad.iconPath).into(iconView, (com.squareup.picasso.Callback) param);
            } else {
                SdkState.picasso.load(ad.iconPath).into(iconView);
            }
        }
    }
}
