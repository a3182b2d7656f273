/*
 * Writes the tagline into the view with the shared description id. When the tagline is null, empty
 * or "null", the view keeps whatever text it already had.
 */
package com.test.abc.sdk.utils;

import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;

final class TaglineBinder extends AdViewBinder<TextView> {
    TaglineBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_description;
    }

    @Override
    protected void bindView(TextView descriptionView, Ad ad) {
        if (!AdUtils.isEmpty(ad.tagline)) {
            descriptionView.setText(ad.tagline);
        }
    }
}
