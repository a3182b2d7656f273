// Stand-in for ConvenientBanner (com.bigkoo.convenientbanner, not served on Maven Central): a looping, auto-turning ViewPager banner with a page indicator.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner<T> extends RelativeLayout {
    public enum PageIndicatorAlign {
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<ImageView> dots = new ArrayList<>();
    private int[] indicatorRes;
    private List<T> data = new ArrayList<>();
    private CBViewHolderCreator creator;
    private OnItemClickListener onItemClickListener;
    private boolean canLoop = true;
    private long interval;
    private boolean turning;

    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (!turning || data.isEmpty()) return;
            int next = viewPager.getCurrentItem() + 1;
            viewPager.setCurrentItem(next < data.size() ? next : canLoop ? 0 : next - 1);
            postDelayed(this, interval);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(indicator, lp);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator(position);
            }
        });
    }

    public ConvenientBanner setPages(CBViewHolderCreator creator, List<T> data) {
        this.creator = creator;
        this.data = data;
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return ConvenientBanner.this.data.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            @SuppressWarnings("unchecked")
            public Object instantiateItem(ViewGroup container, final int position) {
                Holder<T> holder = (Holder<T>) ConvenientBanner.this.creator.createHolder();
                View view = holder.createView(getContext());
                holder.UpdateUI(getContext(), position, ConvenientBanner.this.data.get(position));
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                    }
                });
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        if (indicatorRes != null) setPageIndicator(indicatorRes);
        return this;
    }

    public ConvenientBanner setPageIndicator(int[] res) {
        indicatorRes = res;
        indicator.removeAllViews();
        dots.clear();
        for (int i = 0; i < data.size(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(5, 0, 5, 0);
            dots.add(dot);
            indicator.addView(dot);
        }
        updateIndicator(viewPager.getCurrentItem());
        return this;
    }

    private void updateIndicator(int position) {
        if (indicatorRes == null) return;
        for (int i = 0; i < dots.size(); i++) dots.get(i).setImageResource(indicatorRes[i == position ? 1 : 0]);
    }

    public ConvenientBanner setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams lp = (LayoutParams) indicator.getLayoutParams();
        lp.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        lp.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        lp.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicator.setLayoutParams(lp);
        return this;
    }

    public ConvenientBanner startTurning(long interval) {
        removeCallbacks(turn);
        this.interval = interval;
        turning = true;
        postDelayed(turn, interval);
        return this;
    }

    public ConvenientBanner setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        return this;
    }

    public ConvenientBanner setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public ViewPager getViewPager() {
        return viewPager;
    }
}
