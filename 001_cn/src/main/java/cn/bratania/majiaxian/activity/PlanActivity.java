/*
 * Shows one training plan as a pager of day pages with a tab strip above it. The presenter is
 * attached in onCreate and detached in onDestroy, and setupViews asks it for plan data once the
 * views are bound. showPlanNav is the PlanNavView callback this activity offers the presenter. On
 * success it stores the data in planNavInfo, installs the adapter and scrolls to today's page. The
 * adapter reads planNavInfo for the page count, the tab text and the colours, and it builds each
 * day fragment once, caching it by position. A PlanChangedEvent sets today's entry to show type 0
 * and redraws the tabs.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.View;
import android.widget.LinearLayout;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.activity.h5.CallMeSignUpActivity;
import cn.bratania.majiaxian.event.bus.PlanChangedEvent;
import cn.bratania.majiaxian.fragment.CourseFragmentBuilder;
import cn.bratania.majiaxian.launch.H5Launcher;
import cn.bratania.majiaxian.model.PlanNavInfo;
import cn.bratania.majiaxian.ui.presenter.PlanPresenter;
import cn.bratania.majiaxian.ui.view.PlanNavView;
import cn.bratania.majiaxian.utils.DialogUtil;
import cn.bratania.majiaxian.utils.ServerNotificationUtil;

import com.echo.common.view.WechatTab;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_plan)
public class PlanActivity extends BaseTitleActivity implements ViewPager.OnPageChangeListener, PlanNavView {

    @ViewById(R.id.tabs)
    WechatTab tabLayout;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    @Extra
    boolean isChoosingPlan;

    @Extra
    boolean isTodayRestOrHoliday;

    @ViewById(R.id.contentLinearLayout)
    LinearLayout contentLayout;

    @ViewById(R.id.progressLinearLayout)
    LinearLayout progressLayout;

    /**
     * Day fragments keyed by pager position, so getItem returns the same instance for a position
     * instead of building a new one.
     */
    SparseArray<Fragment> fragments;

    private PlanNavInfo planNavInfo;
    /**
     * The entry flagged as today, set in showPlanNav; it stays null when no entry is today, and
     * onEvent then does nothing.
     */
    private PlanNavInfo.DataEntity currentEntity;
    private int titleTextSize;
    private int descTextSize;
    /**
     * Position of today's page; it stays 0 when no entry is today, so page 0 then counts as today
     * in the tab colouring.
     */
    private int todayIndex;

    /**
     * 传入的计划ID，未传递时为 -1
     */
    @Extra
    int planId = -1;

    private PlanPresenter presenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered so onEvent receives PlanChangedEvent; unregistered in onDestroy.
        EventBus.getDefault().register(this);

        // setupViews calls loadPlans on the presenter, so the presenter has to exist before the
        // views are set up.
        presenter = new PlanPresenter();
        presenter.attachView(this);
    }

    @AfterViews
    void setupViews() {
        // Pixel sizes for the two lines of each tab title, used by getTabTitle.
        titleTextSize = getResources().getDimensionPixelSize(R.dimen.tab_title_text_size);
        descTextSize = getResources().getDimensionPixelSize(R.dimen.tab_desc_text_size);

        setTitle(getString(R.string.plan_detail));
        // Back icon on the left and a text button on the right; HandleTitleBarEvent handles taps
        // on both.
        setNavBtn(R.drawable.back, "", 0, "找教练");
        fragments = new SparseArray<>();

        ServerNotificationUtil.checkNotification(this, ServerNotificationUtil.Module.workout);

        // 获取计划信息
        presenter.loadPlans(planId);
    }

    @Override
    protected void HandleTitleBarEvent(int status, View v) {
        switch (status) {
            // Status 1 is the back button and simply closes the screen.
            case 1:
                finish();
                break;
            // Every other status, here the right text button, opens the coach URL in the H5 screen
            // when the application reports the coach as signed up, and opens the sign-up screen
            // otherwise.
            default:
                MainApplication application = MainApplication.getInstance();
                if (application.isCoachSignedUp) {
                    H5Launcher.launch(this, application.coachUrl);
                } else {
                    startActivity(new Intent(this, CallMeSignUpActivity.class));
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    public void onEvent(PlanChangedEvent e) {
        // Only today's entry changes. Show type 0 makes getTabTitle colour its second line green,
        // and notifyDataSetChanged redraws the tabs.
        if (currentEntity != null) {
            currentEntity.setShowType(0);
            tabLayout.notifyDataSetChanged();
        }
    }

    @Override
    public void showPlanNav(PlanNavInfo info) {
        // A null result is ignored, which leaves the progress layout on screen.
        if (info != null) {
            if (info.getCode() == 0) {
                planNavInfo = info;

                // The title starts with the first entry's plan name, and onPageSelected updates it
                // as the page changes.
                setTitle(planNavInfo.getData().get(0).getPlanName());

                contentLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);

                // planNavInfo is stored before the adapter is created because the adapter reads
                // it. The tab strip is bound only after the pager has its adapter.
                viewPager.setAdapter(new PlanPagerAdapter(getSupportFragmentManager()));
                tabLayout.setViewPager(viewPager);
                tabLayout.setOnPageChangeListener(this);

                // Only the first entry flagged as today is used; the loop breaks after scrolling
                // to it.
                for (int i = 0; i < info.getData().size(); i++) {
                    if (info.getData().get(i).isToday()) {
                        todayIndex = i;
                        viewPager.setCurrentItem(todayIndex, true);

                        currentEntity = info.getData().get(i);
                        tabLayout.notifyDataSetChanged();

                        break;
                    }
                }
            } else {
                // A non-zero code shows the server message, and both choosing and cancelling close
                // the activity.
                DialogUtil.show(PlanActivity.this, "", info.getMsg(), new DialogUtil.DialogListener() {
                    @Override
                    public void onChoosen(int which) {
                        finish();
                    }

                    @Override
                    public void onCancel() {
                        finish();
                    }
                });
            }
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Keeps the title in step with the selected day's plan name.
        setTitle(planNavInfo.getData().get(position).getPlanName());
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /**
     * Pager adapter that also serves as the WechatTab tab provider. Icons and tab colours all
     * return 0, so only the styled titles from getTabTitle differ from tab to tab.
     */
    class PlanPagerAdapter extends FragmentPagerAdapter implements WechatTab.TabProvider {

        public PlanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            PlanNavInfo.DataEntity entity = planNavInfo.getData().get(position);
            // Every title has two lines, the day and then the status, and getTabTitle relies on
            // that newline to split them.
            String title = entity.getShowDay() + "\n";

            int showType = entity.getShowType();

            // 显示类型为 -3 时显示时长（分钟）
            if (showType == -3) {
                // Integer division, so a duration of 1800 gives 30 and a duration of 90 gives 1,
                // followed by the minute unit.
                title += entity.getDuration() / 60 + getString(R.string.unit_minute);
            } else {
                // Any other show type is turned into text by PlanNavInfo.
                title += PlanNavInfo.getShowTypeString(showType);
            }

            return title;
        }

        @Override
        public Fragment getItem(int position) {
            // A new fragment is built from the entry and the activity extras only on the first
            // request for a position; later requests return the cached one.
            Fragment fragment = fragments.get(position);

            if (fragment == null) {
                PlanNavInfo.DataEntity entity = planNavInfo.getData().get(position);
                CourseFragmentBuilder.PlanDayFragmentBuilder builder = CourseFragmentBuilder.create()
                        .setDay(entity.getDay())
                        .setShowType(entity.getShowType())
                        .setToday(entity.isToday())
                        .setChoosingPlan(isChoosingPlan)
                        .setUid(entity.getUid() + "")
                        .setTodayRestOrHoliday(isTodayRestOrHoliday);
                // planId is passed only when the screen was opened with one; the default of -1
                // leaves it off the builder.
                if (planId >= 0) {
                    builder.setPlanId(planId);
                }
                fragment = builder.build();
                fragments.put(position, fragment);
            }

            return fragment;
        }

        @Override
        public int getCount() {
            // The pager has zero pages until a result with code 0 has been stored.
            if (planNavInfo != null) {
                if (planNavInfo.getCode() == 0) {
                    return planNavInfo.getData().size();
                }
            }
            return 0;
        }

        @Override
        public int getTabIcon(int position) {
            return 0;
        }

        @Override
        public SpannableString getTabTitle(int position) {
            CharSequence title = getPageTitle(position);
            SpannableString s;
            if (TextUtils.isEmpty(title)) {
                s = new SpannableString("");
            } else {
                s = new SpannableString(title);

                // pos is never -1 here because getPageTitle always inserts the newline. For
                // "Day3\n30min", pos is 4, so range 0..4 gets the title size and range 5..10 gets
                // the smaller size and grey.
                int pos = title.toString().indexOf('\n');

                s.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), pos + 1, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(titleTextSize, false), 0, pos, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                s.setSpan(new AbsoluteSizeSpan(descTextSize, false), pos + 1, title.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

                // A color of 0 means no override, and the grey set above stays. Show type 0 turns
                // green, and show type -2 turns red before today, black on today and grey after
                // it.
                int color = 0;
                switch (planNavInfo.getData().get(position).getShowType()) {
                    case 0:
                        color = Color.parseColor("#0ca800");
                        break;
                    case -2:
                        if (position < todayIndex) {
                            color = Color.parseColor("#f10000");
                        } else if (position == todayIndex) {
                            color = Color.parseColor("#000000");
                        } else {
                            color = Color.parseColor("#666666");
                        }
                        break;
                }

                // The override span is added last over the same range, so it takes effect over the
                // earlier grey.
                if (color != 0) {
                    s.setSpan(new ForegroundColorSpan(color), pos + 1, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            return s;
        }

        @Override
        public int getTabSelectedIcon(int position) {
            return 0;
        }

        @Override
        public int getTabColor(int position) {
            return 0;
        }

        @Override
        public int getTabSelectedColor(int position) {
            return 0;
        }
    }
}
