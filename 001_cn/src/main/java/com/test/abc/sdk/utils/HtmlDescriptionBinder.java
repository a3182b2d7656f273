/*
 * Renders the ad's description as HTML into the view with the shared description id. Tags become
 * styled text instead of showing as raw markup.
 */
package com.test.abc.sdk.utils;

import android.text.Html;
import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;

final class HtmlDescriptionBinder extends AdViewBinder<TextView> {
    HtmlDescriptionBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_description;
    }

    @Override
    protected void bindView(TextView textView, Ad ad) {
        textView.setText(Html.fromHtml(ad.description));
    }
}
