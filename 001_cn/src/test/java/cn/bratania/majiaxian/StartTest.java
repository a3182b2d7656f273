package cn.bratania.majiaxian;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import cn.bratania.majiaxian.activity.LoginGuideActivity_;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.SplashActivity;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: the launcher sends a new user to the guide and a logged-in one to the home screen with four tabs. */
public class StartTest extends AppTest {

    @Test
    public void freshInstallShowsTheGuide() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(LoginGuideActivity_.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        LoginGuideActivity_ guide = Robolectric.buildActivity(LoginGuideActivity_.class, next).setup().get();
        assertTrue(guide.getWindow().getDecorView().isShown());
    }

    @Test
    public void loggedInUserReachesTheHomeAndEachTab() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivityCallMe.class.getName(), next.getComponent().getClassName());

        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class, next).setup().get();
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        ViewPager pager = home.findViewById(R.id.viewPager);
        assertEquals(4, tabs.getItemsCount());
        for (int tab = 0; tab < 4; tab++) {
            tabs.setCurrentItem(tab);
            AppHost.settle();
            assertEquals(tab, pager.getCurrentItem());
            Fragment shown = home.getSupportFragmentManager().getFragments().get(0);
            assertNotNull(shown);
        }
    }
}
