/*
 * Shows two tabs of ranking pages, each a WebViewFragment loading a URL built from rankType and
 * the stored uid. afterViews creates the fragment cache, loads the tab titles and sets the pager
 * adapter, then binds the tab strip to the pager. The back image calls onBackPressed.
 */
package cn.bratania.majiaxian.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.SparseArray;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.echo.common.view.WechatTab;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

@EActivity(R.layout.activity_rank_layout)
public class RankActivity extends BaseMaterialActivity {

    public final static String USER_RANK = "userRank";
    public final static  String TEAM_RANK = "teamRank";

    @ViewById(R.id.tabs)
    WechatTab tabs;
    @ViewById(R.id.viewPager)
    ViewPager viewPager;

    SparseArray<Fragment> fragments;
    String [] titles;

    /**
     * A value equal to USER_RANK selects the first URL of each pair in getItem. Any other value,
     * including null or TEAM_RANK, selects the second.
     */
    @Extra
    String rankType;

    @AfterViews
    void afterViews() {
        fragments = new SparseArray<Fragment>();
        // getPageTitle indexes this array by page position, so rankTitles needs at least two
        // entries.
        titles = getResources().getStringArray(R.array.rankTitles);
        viewPager.setAdapter(new RankPagerAdapter(getSupportFragmentManager()));
        tabs.setViewPager(viewPager);
    }

    @Click(R.id.backImageView)
    void onBackClicked() {
        onBackPressed();
    }

    class RankPagerAdapter extends FragmentPagerAdapter{

        public RankPagerAdapter(FragmentManager fragmentManager) {
            super(fragmentManager);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }

        @Override
        public Fragment getItem(int position) {
            Fragment fragment = fragments.get(position);
            if (fragment == null){
                String url = null;
                switch (position){
                    case 0:
                        // Each page formats the stored uid into a %s path. Pages 0 and 1 each
                        // choose between two paths by rankType.
                        url = USER_RANK.equals(rankType) ? String.format("http://rank.example/teamRanking/%s", PreferenceUtil.getString(RankActivity.this, "uid"))
                                : String.format("http://rank.example/teamYesterday/%s", PreferenceUtil.getString(RankActivity.this, "uid"));
                        break;
                    case 1:
                        url = USER_RANK.equals(rankType) ? String.format("http://rank.example/teamToday/%s", PreferenceUtil.getString(RankActivity.this, "uid"))
                                : String.format("http://rank.example/team/%s", PreferenceUtil.getString(RankActivity.this, "uid"));
                        break;
                }
                // Built once per position and cached, so switching tabs reuses the same fragment.
                fragment = WebViewFragment.newInstance(url);
                fragments.put(position, fragment);
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Two pages, matching the two cases in getItem and the titles read from rankTitles.
            return 2;
        }
    }
}
