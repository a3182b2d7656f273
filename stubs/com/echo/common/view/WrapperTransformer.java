// Stand-in for the com.echo common helper library (not served on Maven Central): ViewPager page transformer that scales and fades side pages.
package com.echo.common.view;

import android.support.v4.view.ViewPager;
import android.view.View;

public class WrapperTransformer implements ViewPager.PageTransformer {
    private final float minScale;

    public WrapperTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {
        float f = Math.max(minScale, 1 - Math.min(1f, Math.abs(position)) * (1 - minScale));
        page.setScaleX(f);
        page.setScaleY(f);
        page.setAlpha(f);
    }
}
