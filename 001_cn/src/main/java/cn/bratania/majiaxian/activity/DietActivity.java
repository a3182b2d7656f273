/*
 * Shows daily diet plans as swipeable day pages. onCreate computes today's midnight and attaches a
 * DietNavPresenter, and once the views exist setupToolbar asks it to load the day list.
 * showDietNav stores an accepted DailyDietNavInfo in navInfo, builds a DayPagerAdapter over its
 * entries and opens the page dated today. Each page is a DietFragmentWrapper that is told its
 * date, its index and whether that date is before, on or after today.
 */
package cn.bratania.majiaxian.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.fragment.diet.DietFragmentWrapper;
import cn.bratania.majiaxian.model.DailyDietNavInfo;
import cn.bratania.majiaxian.ui.presenter.DietNavPresenter;
import cn.bratania.majiaxian.ui.view.DailyDietNavView;

import com.echo.common.view.WechatTab;
import com.pnikosis.materialishprogress.ProgressWheel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.OptionsItem;
import org.androidannotations.annotations.ViewById;
import org.androidannotations.annotations.res.StringArrayRes;

@EActivity(R.layout.tab_diet_layout)
public class DietActivity extends BaseMaterialActivity implements DailyDietNavView {

    @ViewById(R.id.tabs)
    WechatTab tabLayout;

    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    @ViewById(R.id.progress_wheel)
    ProgressWheel progressWheel;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @StringArrayRes(R.array.day_of_week)
    String[] weekDays;

    private DailyDietNavInfo navInfo;
    private DietNavPresenter presenter;
    private SimpleDateFormat dateFormat;
    private Date today;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Day strings parse to local midnight, so today is cut to midnight below to make an exact
        // comparison possible; the value assigned first is overwritten.
        dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        today = new Date(System.currentTimeMillis());
        Calendar todayCal = Calendar.getInstance();//使用默认时区和语言环境获得一个日历
        todayCal.set(Calendar.HOUR_OF_DAY, 0);//小时
        todayCal.set(Calendar.MINUTE, 0);//分钟
        todayCal.set(Calendar.SECOND, 0);//秒
        todayCal.set(Calendar.MILLISECOND, 0);//毫秒
        today = todayCal.getTime();
        presenter = new DietNavPresenter();
        // The presenter must exist before setupToolbar calls loadDietNav. This holds because the
        // subclass sets the content view, and with it runs the injection, only after this onCreate
        // returns.
        presenter.attachView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
    }

    @AfterViews
    void setupToolbar() {
        presenter.loadDietNav();
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
    }

    @OptionsItem(android.R.id.home)
    void onHomeClicked() {
        onBackPressed();
    }

    @Override
    public void showDietNav(DailyDietNavInfo dietNav) {
        // A null response, or one whose code is not 0, is ignored and the views stay as they were.
        if (dietNav != null && 0 == dietNav.getCode()) {
            navInfo = dietNav;
            if (!isFinishing()) {
                tabLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);
                progressWheel.setVisibility(View.GONE);
                viewPager.setAdapter(new DayPagerAdapter(getSupportFragmentManager()));
                tabLayout.setViewPager(viewPager);
                // For example, if the third entry parses to the same instant as today, the pager
                // opens on index 2 without animation. Entries that fail to parse are skipped, and
                // if none matches, the pager stays on the first page.
                for (int i = 0; i < navInfo.getData().size(); i++) {
                    String d = navInfo.getData().get(i).getDay();
                    try {
                        Date date = dateFormat.parse(d);
                        if (date.compareTo(today) == 0) {
                            viewPager.setCurrentItem(i, false);
                            break;
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                }

            }
        }
    }

    private class DayPagerAdapter extends FragmentPagerAdapter {

        public DayPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            int day = 0;
            String dateStr = navInfo.getData().get(position).getDay();
            try {
                // Gives a negative number for past days, 0 for today and a positive number for
                // future days; an unparsable date leaves day at 0, so that page is treated as
                // today.
                day = dateFormat.parse(dateStr).compareTo(today);
            } catch (ParseException e) {
                e.printStackTrace();
            }

            return DietFragmentWrapper.builder().setDay(dateStr).setCompareToToday(day).setDayIndex(position).build();
        }

        @Override
        public int getCount() {
            // The adapter is created only after navInfo is set, so the count is never read from a
            // missing response.
            return navInfo.getData().size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Two-line tab label, with show1 above and show below.
            String title = navInfo.getData().get(position).getShow1() + "\n";
            title += navInfo.getData().get(position).getShow();
            return title;
        }
    }
}
