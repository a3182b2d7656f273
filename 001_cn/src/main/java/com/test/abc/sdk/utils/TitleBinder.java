/*
 * Writes the ad's title into the view with the title id, with no fallback for empty values.
 */
package com.test.abc.sdk.utils;

import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;

final class TitleBinder extends AdViewBinder<TextView> {
    TitleBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_title;
    }

    @Override
    protected void bindView(TextView titleView, Ad ad) {
        titleView.setText(ad.title);
    }
}
