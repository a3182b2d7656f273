/*
 * Attaches the click listener passed as param to the install view. Any other param, including the
 * null that bindView(Ad, View) passes, makes every matched view throw IllegalArgumentException.
 */
package com.test.abc.sdk.utils;

import android.view.View;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;

final class InstallButtonBinder extends AdViewBinder<View> {
    InstallButtonBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    protected void bindView(View view, Ad ad, Object param) {
        if (param instanceof View.OnClickListener) {
            view.setOnClickListener((View.OnClickListener) param);
        } else {
            throw new IllegalArgumentException("param must be OnClickListener");
        }
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_install;
    }
}
