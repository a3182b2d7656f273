/*
 * Sets the size view to the human-readable app size from formatSize, or to null when the size is
 * unknown.
 */
package com.test.abc.sdk.utils;

import android.widget.TextView;

import com.test.abc.sdk.R;
import com.test.abc.sdk.models.Ad;

final class SizeBinder extends AdViewBinder<TextView> {
    SizeBinder(Class viewClass) {
        super(viewClass);
    }

    @Override
    protected void bindView(TextView sizeView, Ad ad, Object param) {
        sizeView.setText(formatSize(ad));
    }

    @Override
    public int getViewId() {
        return R.id.wdj_ad_size;
    }
}
