// Stand-in for the com.echo common helper library (not served on Maven Central): a row of tabs bound to a ViewPager.
package com.echo.common.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class WechatTab extends LinearLayout implements ViewPager.OnPageChangeListener {
    public interface TabProvider {
        int getTabIcon(int position);

        SpannableString getTabTitle(int position);
    }

    public interface SpannableTabProvider {
        SpannableString getSpannableTitle(int position);

        int getLeftDrawable(int position);

        int getTopDrawable(int position);

        int getRightDrawable(int position);

        int getBottomDrawable(int position);
    }

    private ViewPager pager;
    private ViewPager.OnPageChangeListener delegate;

    public WechatTab(Context context) {
        this(context, null);
    }

    public WechatTab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void setViewPager(ViewPager pager) {
        this.pager = pager;
        pager.addOnPageChangeListener(this);
        notifyDataSetChanged();
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        delegate = listener;
    }

    public void notifyDataSetChanged() {
        removeAllViews();
        PagerAdapter adapter = pager == null ? null : pager.getAdapter();
        if (adapter == null) return;
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            CharSequence title = adapter instanceof TabProvider ? ((TabProvider) adapter).getTabTitle(i)
                    : adapter instanceof SpannableTabProvider ? ((SpannableTabProvider) adapter).getSpannableTitle(i)
                    : adapter.getPageTitle(i);
            tab.setText(title);
            if (adapter instanceof TabProvider && ((TabProvider) adapter).getTabIcon(i) != 0) {
                tab.setCompoundDrawablesWithIntrinsicBounds(0, ((TabProvider) adapter).getTabIcon(i), 0, 0);
            }
            if (adapter instanceof SpannableTabProvider) {
                SpannableTabProvider p = (SpannableTabProvider) adapter;
                tab.setCompoundDrawablesWithIntrinsicBounds(p.getLeftDrawable(i), p.getTopDrawable(i), p.getRightDrawable(i), p.getBottomDrawable(i));
            }
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(position);
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        select(pager.getCurrentItem());
    }

    private void select(int position) {
        for (int i = 0; i < getChildCount(); i++) getChildAt(i).setSelected(i == position);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (delegate != null) delegate.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        select(position);
        if (delegate != null) delegate.onPageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (delegate != null) delegate.onPageScrollStateChanged(state);
    }
}
