/*
 * Sets the install view's enabled state and label from the ad's download and install status. A
 * view that is not a TextView gets only the enabled flag.
 */
package com.test.abc.sdk.utils;

import android.view.View;
import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.initsteps.ReceiverInitStep;
import com.test.abc.sdk.initsteps.UserAgentInitStep;
import com.test.abc.sdk.models.Ad;

final class InstallStateBinder extends AdViewBinder<View> {
    InstallStateBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_install;
    }

    @Override
    protected void bindView(View install, Ad ad) {
        // Order sets precedence: an ad whose md5 is downloading shows "downloading" even if its
        // package is also installed. Only an ad in neither set stays clickable.
        if (ReceiverInitStep.downloadingMd5s.contains(ad.md5)) {
            install.setEnabled(false);
            if (install instanceof TextView) {
                ((TextView)install).setText(R.string.downloading);
            }
        } else if (UserAgentInitStep.installedPackages.contains(ad.packageName)) {
            install.setEnabled(false);
            if (install instanceof TextView) {
                ((TextView)install).setText(R.string.installed);
            }
        } else {
            install.setEnabled(true);
            if (install instanceof TextView) {
                ((TextView)install).setText(R.string.install);
            }
        }
    }
}
