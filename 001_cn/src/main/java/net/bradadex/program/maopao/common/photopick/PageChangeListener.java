/*
 * Forwards only page-selection events from a ViewPager to PhotoPickDetailActivity.access$6600 with
 * the new page index; scroll and scroll-state callbacks do nothing.
 */
package net.bradadex.program.maopao.common.photopick;

import android.support.v4.view.ViewPager;

class PageChangeListener implements ViewPager.OnPageChangeListener {
    final PhotoPickDetailActivity activity;

    PageChangeListener(PhotoPickDetailActivity activity) {
        this.activity = activity;
    }

    public void onPageScrolled(int i, float v, int i1) {
    }

    public void onPageSelected(int i) {
        PhotoPickDetailActivity.access$6600(activity, i);
    }

    public void onPageScrollStateChanged(int i) {
    }
}
