/*
 * Shows a workout plan as swipeable day pages. A presenter loads the plan navigation for planId
 * and calls back showPlanNav, which fills a ViewPager whose tabs show each day's label and status.
 * Each page is a course fragment built lazily from that day's entry plus the launch extras, then
 * cached by position. The activity registers with the event bus in onCreate, unregisters in
 * onDestroy and closes itself on a reply event, and its menu opens a coach chat or a sign-up page.
 */
package cn.bratania.majiaxian.activity.workout;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.activity.h5.CallMeSignUpActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.fragment.trainresult.CourseFragmentGenerated;
import cn.bratania.majiaxian.im.CoachChatStarter;
import cn.bratania.majiaxian.model.PlanNavInfo;
import cn.bratania.majiaxian.model.WorkoutInfo;
import cn.bratania.majiaxian.ui.presenter.PlanNavPresenter;
import cn.bratania.majiaxian.ui.view.PlanNavView;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.ServerNotificationUtil;

import com.echo.common.view.WechatTab;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

/**
 * The layout named here is set by the subclass, whose view binding then calls setupViews.
 */
@EActivity(R.layout.activity_plan)
public class PlanActivity extends BaseMaterialActivity implements ViewPager.OnPageChangeListener, PlanNavView {

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    @ViewById(R.id.tabs)
    WechatTab tabs;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @Extra
    boolean isNewUser;

    @Extra
    boolean isTodayRestOrHoliday;

    @Extra
    boolean isChoosingPlan;

    @Extra
    WorkoutInfo workoutInfo;

    /**
     * Defaults to -1 when no planId extra is passed; getItem only forwards a plan id of 0 or more
     * to the course fragments.
     */
    @Extra
    int planId = -1;

    @ViewById(R.id.contentLinearLayout)
    LinearLayout contentLayout;

    @ViewById(R.id.progressLinearLayout)
    LinearLayout progressLayout;

    /**
     * Page fragments keyed by pager position, created empty in setupViews and filled lazily by the
     * adapter's getItem.
     */
    SparseArray<Fragment> fragments;

    private PlanNavInfo planNavInfo;

    private PlanNavInfo.DataEntity todayEntity;
    /**
     * Pixel sizes for the day line and the description line of each tab title, read in setupViews.
     */
    private int titleTextSize;
    private int descTextSize;
    /**
     * Index of the first entry marked as today; it stays 0 when no entry is today, so the colours
     * in getSpannableTitle then treat page 0 as today.
     */
    private int todayPosition;
    private PlanNavPresenter presenter;

    /**
     * The presenter is created and attached here, before setupViews runs and calls loadPlanNav on
     * it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        EventBus.getDefault().register(this);

        presenter = new PlanNavPresenter();
        presenter.attachView(this);
    }

    @AfterViews
    void setupViews() {
        Resources resources = getResources();
        titleTextSize = resources.getDimensionPixelSize(R.dimen.tab_title_text_size);
        descTextSize = resources.getDimensionPixelSize(R.dimen.tab_desc_text_size);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        setTitle(getString(R.string.plan_detail));

        // The cache must exist before any adapter is set, since getItem reads it.
        fragments = new SparseArray<>();
        ServerNotificationUtil.checkServerNotification(this, ServerNotificationUtil.Module.workout);

        // The result comes back through showPlanNav; planId is -1 here unless the extra was given.
        presenter.loadPlanNav(planId);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.plan_activity, menu);
        // Returning true lets the inflated menu be shown.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean result;
        // Consult coach opens a chat with the stored coach list when the app records a coach
        // sign-up, and the sign-up page otherwise.
        if (item.getItemId() == R.id.item_consult_coach) {
            MainApplication app = MainApplication.getInstance();
            if (app.isCoachSignedUp) {
                CoachChatStarter.startChatWithCoach(this, app.myCoachList);
            } else {
                startActivity(new Intent(this, CallMeSignUpActivity.class));
            }
            result = true;
        } else {
            // Other items, such as the Up button, are left to the base class.
            result = super.onOptionsItemSelected(item);
        }

        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        presenter.detachView();
    }

    /**
     * Any reply event closes the screen; onEvent runs on the posting thread, unlike
     * onEventMainThread.
     */
    public void onEvent(Events.ReplyEvent replyEvent) {
        finish();
    }

    @Override
    public void showPlanNav(PlanNavInfo planNavInfo) {
        // A null result is ignored, leaving the progress layout visible.
        if (planNavInfo != null) {
            //State: 0 success
            if (planNavInfo.getCode() == 0) {
                // Stored before the adapter is created, because getCount, the titles and getItem
                // all read this field.
                this.planNavInfo = planNavInfo;
                contentLayout.setVisibility(View.VISIBLE);
                progressLayout.setVisibility(View.GONE);
                // The tab titles read todayPosition, so it is found before the adapter is set.
                for (int i = 0; i < planNavInfo.getData().size(); i++) {
                    if (planNavInfo.getData().get(i).isToday()) {
                        todayPosition = i;
                        break;
                    }
                }
                viewPager.setAdapter(new PlanPagerAdapter(getSupportFragmentManager()));
                tabs.setViewPager(viewPager);
                tabs.setOnPageChangeListener(this);

                // The search runs again to scroll smoothly to today's page and keep its entry in
                // todayEntity; with no today entry the pager stays on page 0 and todayEntity stays
                // unset.
                for (int i = 0; i < planNavInfo.getData().size(); i++) {
                    if (planNavInfo.getData().get(i).isToday()) {
                        todayPosition = i;
                        viewPager.setCurrentItem(todayPosition, true);
                        todayEntity = planNavInfo.getData().get(i);
                        break;
                    }
                }
            } else {
                // A non-zero code shows the server message in a confirm dialog with an empty title
                // instead of the pages.
                DialogHelper.showConfirmDialog(this, "", planNavInfo.getMsg(), new PlanFinishCallback(this));
            }
        }
    }

    /**
     * Serves one page per plan day and builds two-line styled tab titles for WechatTab.
     */
    class PlanPagerAdapter extends FragmentPagerAdapter implements WechatTab.SpannableTabProvider {

        public PlanPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            // Before a successful load the pager has no pages, so no title or item lookup reaches
            // a null planNavInfo.
            if (planNavInfo != null && planNavInfo.getCode() == 0) {
                return planNavInfo.getData().size();
            }
            return 0;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // The local name shadows the outer field; it holds just this position's day entry.
            PlanNavInfo.DataEntity planNavInfo = PlanActivity.this.planNavInfo.getData().get(position);
            // Every title is the day label, a newline, then a description, which getSpannableTitle
            // splits at the newline.
            String dayText = planNavInfo.getShowDay() + "\n";
            int showType = planNavInfo.getShowType();
            // For a day not started the description is a whole-minute duration from integer division, so 150
            // gives "2" plus the unit.
            if (showType == PlanNavInfo.SHOW_TYPE_NOT_START) {
                String course = (planNavInfo.getDuration() / 60) + PlanActivity.this.getString(R.string.unit_minute);
                return dayText + course;
            }
            // Other show types use the fixed text for their type.
            return dayText + PlanNavInfo.getShowTypeString(showType);
        }

        @Override
        public SpannableString getSpannableTitle(int position) {
            CharSequence title = getPageTitle(position);
            if (TextUtils.isEmpty(title)) {
                return new SpannableString("");
            }
            SpannableString string = new SpannableString(title);
            // getPageTitle always adds a newline, so the index is never -1; the first newline
            // marks where the description starts.
            int newLineIndex = title.toString().indexOf('\n');

            // Grey default for the description, laid down before any status colour.
            int dayAndTypeTextColor = Color.parseColor("#666666");
            // 0 means no status colour: parseColor returns opaque values, so even black,
            // 0xFF000000, is non-zero and still applied.
            int descColor = 0;
            int typeValue = PlanActivity.this.planNavInfo.getData().get(position).getShowType();
            switch (typeValue) {
                // Not-started and no-plan days leave descColor at 0 and keep only the grey
                // default.
                case PlanNavInfo.SHOW_TYPE_NOT_START:
                    break;
                // For a day not finished the colour depends on the tab's place relative to today: earlier days are
                // red, today is black, later days are grey.
                case PlanNavInfo.SHOW_TYPE_NOT_FINISH:
                    if (position < todayPosition) {
                        descColor = Color.parseColor("#f10000");
                    } else if (position == todayPosition) {
                        descColor = Color.parseColor("#000000");
                    } else {
                        descColor = Color.parseColor("#666666");
                    }
                    break;
                case PlanNavInfo.SHOW_TYPE_NO_PLAN:
                    break;
                case PlanNavInfo.SHOW_TYPE_FINISH://完成
                    // Finished days get green whatever their position.
                    descColor = Color.parseColor("#0ca800");
                    break;
            }

            //desc text color
            string.setSpan(new ForegroundColorSpan(dayAndTypeTextColor), newLineIndex + 1, title.length(),
                    Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            //day text size
            string.setSpan(new AbsoluteSizeSpan(titleTextSize), 0, newLineIndex, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            //desc text size
            string.setSpan(new AbsoluteSizeSpan(descTextSize), newLineIndex + 1, title.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

            // The status colour span covers the same range as the grey one and is added after it.
            if (descColor != 0) {
                string.setSpan(new ForegroundColorSpan(descColor), newLineIndex + 1, title.length(),
                        Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }


            return string;
        }

        /**
         * No tab has icons: all four drawable lookups return 0.
         */
        @Override
        public int getLeftDrawable(int position) {
            return 0;
        }

        @Override
        public int getTopDrawable(int position) {
            return 0;
        }

        @Override
        public int getRightDrawable(int position) {
            return 0;
        }

        @Override
        public int getBottomDrawable(int position) {
            return 0;
        }

        @Override
        public Fragment getItem(int position) {
            // Each position's fragment is built once and reused from the cache on later calls.
            Fragment fragment = fragments.get(position);
            if (fragment == null) {
                PlanNavInfo.DataEntity planNavInfo = PlanActivity.this.planNavInfo.getData().get(position);
                // uid is turned into a String by concatenation; the show type and today flag come
                // from the day entry, the rest from the launch extras.
                CourseFragmentGenerated.CourseFragmentBuilder builder = CourseFragmentGenerated.builder().setDay(planNavInfo.getDay())
                        .setShowType(planNavInfo.getShowType()).setToday(planNavInfo.isToday()).setChoosingPlan(isChoosingPlan)
                        .setUid("" + planNavInfo.getUid()).setNewUser(isNewUser).setTodayRestOrHoliday(isTodayRestOrHoliday);
                if (planId >= 0) {
                    builder.setPlanId(planId);
                }

                fragment = builder.build();
                fragments.put(position, fragment);
            }

            return fragment;
        }
    }

    /**
     * Registered on the tabs in showPlanNav, but these page callbacks do nothing.
     */
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

}
