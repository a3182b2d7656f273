/*
 * Hosts the main screen: a four-page ViewPagerEx kept in step with an AHBottomNavigation bar,
 * where swiping the pager calls onPageSelected to move the bar and tapping the bar calls selectTab
 * to move the pager. onCreate builds the fragments before the adapter, registers with EventBus,
 * starts a MainPresenter, and then connects to RongCloud with a stored token or asks the presenter
 * for one. The presenter reports back through the RongCloudView methods, which write free, coach
 * and membership flags onto MainApplication, or store and use the RongCloud token. Unread badges
 * come from preference counters and the RongIM unread count, and are refreshed on resume and on
 * session, invite and join events.
 */
package cn.bratania.majiaxian.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;
import android.view.ViewGroup;
import android.widget.Toast;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.event.message.VipStatusEvent;
import cn.bratania.majiaxian.fragment.TabCoachFragmentVip;
import cn.bratania.majiaxian.fragment.TabCoachFragmentVip_;
import cn.bratania.majiaxian.fragment.LoadingFragment;
import cn.bratania.majiaxian.fragment.TabActionFragment;
import cn.bratania.majiaxian.fragment.TabActionFragment_;
import cn.bratania.majiaxian.fragment.TabMeFragment;
import cn.bratania.majiaxian.fragment.TabMeFragment_;
import cn.bratania.majiaxian.fragment.TabTweetFragment;
import cn.bratania.majiaxian.fragment.TweetListFragment;
import cn.bratania.majiaxian.im.UserInfoCache;
import cn.bratania.majiaxian.model.FreeStatusInfo;
import cn.bratania.majiaxian.model.MyCoachListInfo;
import cn.bratania.majiaxian.model.RongCloudTokenInfo;
import cn.bratania.majiaxian.service.RecordService;
import cn.bratania.majiaxian.ui.presenter.MainPresenter;
import cn.bratania.majiaxian.ui.view.RongCloudView;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ServerNotificationUtil;
import cn.bratania.majiaxian.view.ViewPagerEx;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigationItem;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;

import java.io.IOException;

import de.greenrobot.event.EventBus;

public class MainActivityCallMe extends BaseMaterialActivity implements ViewPager.OnPageChangeListener, RongCloudView {

    /**
     * Created and attached in onCreate and detached in onDestroy; its results come back through
     * the RongCloudView callbacks below.
     */
    MainPresenter presenter;

    private static final int MAX_TABS = 5;

    private ViewPagerEx viewPager;
    private AHBottomNavigation bottomNavigation;

    /**
     * Set by onPageSelected; onNewIntent compares against it to skip a switch to the tab already
     * shown.
     */
    int currentTab = 0;
    int lastTab = 0;

    /**
     * Read and cleared by TabPagerAdapter.getItemPosition; while true, the next page the pager
     * asks about is reported as POSITION_NONE and re-created.
     */
    private boolean pendingRefresh;
    /**
     * Built once so onBackPressed can tell from its view's parent whether the toast is still on
     * screen.
     */
    private Toast exitToast;

    /**
     * Keys are page positions 0-3. They must match the order of the items added in
     * setupBottomNavigation.
     */
    SparseArray<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main_coacht);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle("马甲线");

        // Must exist before initFragments fills it and before the adapter's getCount reads its
        // size.
        fragments = new SparseArray<>();
        initFragments(savedInstanceState);

        // Assigned before the pager listener is added, since onPageSelected writes into
        // bottomNavigation.
        bottomNavigation = (AHBottomNavigation) findViewById(R.id.bottom_navigation);
        setupBottomNavigation();


        viewPager = (ViewPagerEx) findViewById(R.id.viewPager);
        viewPager.setScrollability(true);
        viewPager.addOnPageChangeListener(this);
        viewPager.setAdapter(new TabPagerAdapter(getSupportFragmentManager()));
        // Keeps two pages on each side alive; with four pages, page 0 keeps pages 1 and 2, so only
        // page 3 can be destroyed and its state saved by the state adapter.
        viewPager.setOffscreenPageLimit(2);
        // Position 0 is already current, so this call fires no onPageSelected; the posted
        // resetToFirstTab is what syncs the bar and runs the first tab's notification check.
        viewPager.setCurrentItem(0);
        //select first tab after the view is created which it is done after this method
        viewPager.post(() -> resetToFirstTab());

        exitToast = Toast.makeText(this, getString(R.string.exit_confirm), Toast.LENGTH_SHORT);

        //update
        com.umeng.update.UmengUpdateAgent.update(this);
        com.umeng.update.UmengUpdateAgent.setUpdateListener(new AppUpdateListener(this));

        //record service
        RecordService.start();

        // Handlers below receive posts only between this call and the unregister in onDestroy.
        EventBus.getDefault().register(MainActivityCallMe.this);
        // Paired with setInForeground(false) in onDestroy.
        MainApplication.setInForeground(true);


        presenter = new MainPresenter();
        presenter.attachView(MainActivityCallMe.this);
        // Results of this load and the next come back through showFreeStatus and showMyCoachList.
        presenter.loadFreeStatus();
        presenter.loadMyCoachList();
        presenter.initLoopMode();

        // Must come after the presenter exists, because a missing token makes it call
        // presenter.loadRongCloudToken.
        connectRongCloud();

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * Calls onPageSelected(0) directly, updating the bar and currentTab without moving the pager.
     */
    final void resetToFirstTab() {
        onPageSelected(0);
    }

    /**
     * Called by the pager when the page changes. If the bar reports setCurrentItem back through
     * its listener, selectTab finds the pager already on that position and does nothing. Pages 0
     * to 2 each check server notifications for their own module; page 3 has no case and checks
     * none.
     */
    @Override
    public void onPageSelected(int position) {
        bottomNavigation.setCurrentItem(position);
        currentTab = position;
        switch (position) {
            case 0:
                ServerNotificationUtil.checkServerNotification(MainActivityCallMe.this, ServerNotificationUtil.Module.tab_train);
                break;
            case 1:
                ServerNotificationUtil.checkServerNotification(MainActivityCallMe.this, ServerNotificationUtil.Module.tab_coach);
                break;
            case 2:
                ServerNotificationUtil.checkServerNotification(MainActivityCallMe.this, ServerNotificationUtil.Module.tab_sns);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        refreshUnreadBadges();
    }

    /**
     * Undoes onCreate: unregisters from EventBus, removes the page listener, clears the foreground
     * flag, persists the user info cache and detaches the presenter. Save failures are only
     * printed, so teardown still reaches detachView.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(MainActivityCallMe.this);

        viewPager.removeOnPageChangeListener(this);

        MainApplication.setInForeground(false);
        try {
            UserInfoCache.getInstance(this).saveUserInfos();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }

        presenter.detachView();
    }

    /**
     * Plain onEvent is delivered on the posting thread, unlike the onEventMainThread handlers; it
     * smooth-scrolls to page 1 unless that page is already current.
     */
    public void onEvent(Events.QuizEvent event) {
        if (viewPager.getCurrentItem() != 1) {
            viewPager.setCurrentItem(1, true);
        }
    }

    /**
     * Two-press exit: the toast's view has no parent while the toast is not showing, so the first
     * press posts a WeightEvent and shows the toast, and a press while it is still showing posts a
     * HeartRateEvent and lets the activity close.
     */
    @Override
    public void onBackPressed() {
        if (exitToast.getView().getParent() == null) {
            EventBus.getDefault().post(new Events.WeightEvent());
            exitToast.show();
        } else {
            EventBus.getDefault().post(new Events.HeartRateEvent());
            super.onBackPressed();
        }
    }

    /**
     * Builds the four tab fragments. Keys 0-3 are the page positions. After a restore the pager
     * adapter hands back the saved pages instead of these.
     */
    private void initFragments(Bundle savedInstanceState) {
        TabActionFragment fragment1;
        TabCoachFragmentVip fragment2;
        TabTweetFragment fragment3;
        TabMeFragment fragment4;

        fragment1 = TabActionFragment_.builder().build();
        fragments.put(0, fragment1);
        fragment2 = TabCoachFragmentVip_.loadUnreadCounts().create();
        fragments.put(1, fragment2);
        fragment3 = TweetListFragment.builder().build();
        fragments.put(2, fragment3);
        fragment4 = TabMeFragment_.builder().build();
        fragments.put(3, fragment4);

    }

    /**
     * Pages come straight from the fragments map, so the count is 4.
     */
    class TabPagerAdapter extends FragmentStatePagerAdapter {
        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
        }

        @Override
        public Fragment getItem(int position) {
            // The pager only asks for positions below getCount, so keys 0-3 are always present
            // here.
            return fragments.get(position);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public int getItemPosition(Object object) {
            // Called when the adapter's data set is reported changed. A LoadingFragment page is
            // reported as gone so the pager replaces it with getItem's fragment; otherwise a true
            // pendingRefresh re-creates the page being asked about. Either case clears
            // pendingRefresh.
            if (object instanceof LoadingFragment || pendingRefresh) {
                pendingRefresh = false;
                return POSITION_NONE;
            } else {
                return POSITION_UNCHANGED;
            }
        }
    }

    /**
     * Session, invite and join events all recompute the badges on the main thread.
     */
    public void onEventMainThread(Events.SessionEvent event) {
        refreshUnreadBadges();
    }

    public void onEventMainThread(Events.InviteEvent event) {
        refreshUnreadBadges();
    }

    public void onEventMainThread(Events.JoinEvent event) {
        refreshUnreadBadges();
    }


    /**
     * Sets the tab 3 badge from the stored COMMENT count: COMMENT = 4 shows 4, and any value of 0
     * or below clears it. It then asks RongIM for the total unread count; that answer arrives
     * later in UnreadCountCallback, so this method returns before the count is known.
     */
    final void refreshUnreadBadges() {
        if (PreferenceUtil.getInt(MainActivityCallMe.this, "COMMENT", 0) > 0) {
            bottomNavigation.setNotification(PreferenceUtil.getInt(MainActivityCallMe.this, "COMMENT", 0), 3);
        } else {
            bottomNavigation.setNotification(0, 3);
        }


        RongIMClient.getInstance().getTotalUnreadCount(new UnreadCountCallback(this));
    }

    private void connectRongIM(String token) {
        RongIM.connect(token, new RongConnectCallback(this));
    }

    /**
     * An empty or absent stored token goes to presenter.loadRongCloudToken, whose result lands in
     * showRongCloudToken; a stored token connects right away.
     */
    private void connectRongCloud() {
        String token = PreferenceUtil.getString(this, "rongCloudToken");
        if (TextUtils.isEmpty(token)) {
            Log.e("jyj", "request rongCloud Token");
            presenter.loadRongCloudToken();
        } else {
            connectRongIM(token); //connect to rongIM if already have token.
        }
    }

    @Override
    public void showRongCloudToken(RongCloudTokenInfo rongCloudTokenInfo) {
        // if token request successfully convert to rongCloud service
        if (rongCloudTokenInfo != null && rongCloudTokenInfo.getCode() == 0) {
            if (!TextUtils.isEmpty(rongCloudTokenInfo.getData().getRyToken())) {
                connectRongIM(rongCloudTokenInfo.getData().getRyToken());
                PreferenceUtil.putString(this, "rongCloudToken", rongCloudTokenInfo.getData().getRyToken());
            }
        }
    }

    @Override
    public void showFreeStatus(FreeStatusInfo freeStatusInfo) {
        if (freeStatusInfo != null && freeStatusInfo.getCode() == 0) {
            MainApplication.getInstance().free = freeStatusInfo.getData().getFree() == 0;
        }
    }

    @Override
    public void showMyCoachList(MyCoachListInfo myCoachListInfo) {
        // Stored as given, including null; the user has a coach when the list names one.
        MainApplication.getInstance().myCoachList = myCoachListInfo;
        MainApplication.getInstance().hasCoach = myCoachListInfo != null && myCoachListInfo.getCode() == 0
                && myCoachListInfo.getData() != null && !myCoachListInfo.getData().isEmpty();
        // A coach comes only with the paid coach service, which makes the user a member.
        MainApplication app = MainApplication.getInstance();
        // The chained assignment copies hasCoach into isMember, isVip and isCoachSignedUp, so all
        // four flags match after this call.
        app.isMember = app.isVip = app.isCoachSignedUp = app.hasCoach;
        // Posted after the flags are written, so subscribers read the new values.
        EventBus.getDefault().post(new VipStatusEvent());
    }

    /**
     * 退出处理
     */
    public void onEventMainThread(Events.LoginEvent event) {
        // Any LoginEvent closes this screen.
        finish();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // -1 is the default when no tab is requested; asking for the tab already showing does
        // nothing.
        int destTab = intent.getIntExtra("switchToTab", -1);
        if (destTab != -1 && currentTab != destTab) {
            if (destTab != viewPager.getCurrentItem()) {
                viewPager.setCurrentItem(destTab);
            }
        }

    }

    /**
     * The tab 1 badge is the sum of eight stored counters, each defaulting to 0, plus count;
     * OP_CoachReview 2, OP_WeekReport 1 and count 3 give 6.
     */
    void updateCoachBadge(int count) {

        int num = PreferenceUtil.getInt(this, "OP_CoachReview", 0) +
                  PreferenceUtil.getInt(this, "OP_AdjustWorkout", 0) +
                  PreferenceUtil.getInt(this, "OP_InitialQuestionnaire", 0) +
                  PreferenceUtil.getInt(this, "OP_InitialReport", 0) +
                  PreferenceUtil.getInt(this, "OP_WeekQuestionnaire", 0) +
                  PreferenceUtil.getInt(this, "OP_WeekReport", 0) +
                  PreferenceUtil.getInt(this, "OP_FinalQuestionnaire", 0) +
                  PreferenceUtil.getInt(this, "OP_FinalReport", 0);

        bottomNavigation.setNotification(num + count, 1);

    }

    /**
     * Items are added in the order 0-3, which must line up with the fragments keys, since the
     * pager and the bar share positions. Titles are always shown, and taps go to selectTab.
     */
    private void setupBottomNavigation() {
        AHBottomNavigationItem item1 = new AHBottomNavigationItem(R.string.tab_action, R.drawable.icon_action, R.color.app_primary_color);
        AHBottomNavigationItem item2 = new AHBottomNavigationItem(R.string.tab_coach, R.drawable.icon_coach, R.color.red_btn_bg_color);
        AHBottomNavigationItem item3 = new AHBottomNavigationItem(R.string.tab_tweet, R.drawable.icon_tweet, R.color.gray);
        AHBottomNavigationItem item4 = new AHBottomNavigationItem(R.string.tab_me, R.drawable.icon_me, R.color.grey_dark);

        bottomNavigation.setColored(false);
        bottomNavigation.setNotificationBackgroundColor(Color.parseColor("#F63D2B"));

        bottomNavigation.addItem(item1);
        bottomNavigation.addItem(item2);
        bottomNavigation.addItem(item3);
        bottomNavigation.addItem(item4);

        bottomNavigation.setAccentColor(getResources().getColor(R.color.app_primary_color));
        bottomNavigation.setInactiveColor(Color.parseColor("#b0b0b0"));

        bottomNavigation.setForceTitlesDisplay(true);
        // The listener's wasSelected flag is passed in as selectTab's animate parameter; returning
        // true lets the bar keep the new selection.
        bottomNavigation.setOnTabSelectedListener((position, wasSelected) -> { selectTab(position, wasSelected); return true; });
    }

    /**
     * Acts only when the tab was not already selected, so reselecting the current tab is ignored.
     * The pager move then fires onPageSelected, which updates currentTab and runs the notification
     * check.
     */
    final void selectTab(int tabId, boolean animate) {
        if (!animate) {
            if (viewPager.getCurrentItem() != tabId) {
                viewPager.setCurrentItem(tabId);
            }
        }
    }
}
