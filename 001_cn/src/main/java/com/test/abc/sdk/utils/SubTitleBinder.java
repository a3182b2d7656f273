/*
 * Fills the subtitle view with the install count, placed through the install_format string
 * resource. When the size is known, the formatted size comes first.
 */
package com.test.abc.sdk.utils;

import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.SdkState;
import com.test.abc.sdk.models.Ad;

final class SubTitleBinder extends AdViewBinder<TextView> {
    SubTitleBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_sub_title;
    }

    @Override
    protected void bindView(TextView subTitleView, Ad ad) {
        subTitleView.setText(buildSubTitle(ad));
    }

    // Install count text, prefixed with the app size when it is known.
    private String buildSubTitle(Ad ad) {
        // The resource text is used as a format string with installedCountStr as its argument;
        // with appsize 1536, the result is "1.5K " followed by that text.
        String fmt = String.format(SdkState.context.getResources().getText(R.string.install_format).toString(),
                ad.installedCountStr);
        if (ad.appsize != null) {
            return String.format("%s %s", AdViewBinder.formatSize(ad), fmt);
        }
        return fmt;
    }
}
