/*
 * Shows the ad's preformatted install count text in the install-count view.
 */
package com.test.abc.sdk.utils;

import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;

final class InstallCountBinder extends AdViewBinder<TextView> {
    InstallCountBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    protected void bindView(TextView textView, Ad ad, Object param) {
        textView.setText(ad.installedCountStr);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_install_count;
    }
}
