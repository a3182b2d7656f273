package cn.bratania.majiaxian;

import android.app.AlertDialog;

import cn.bratania.majiaxian.activity.MainActivityCallMe;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.umeng.analytics.MobclickAgent;
import com.umeng.update.UmengUpdateAgent;
import com.umeng.update.UpdateResponse;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The home's update check shows the update dialog only for a newer version; a screen's clicks reach the analytics service. */
public class AnalyticsUpdateTest extends AppTest {

    @Test
    public void homeShowsAnUpdateOnlyWhenThereIsOneAndReportsClicks() throws Exception {
        AppHost.logIn("13800000041", "pw");
        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        AppHost.settle();
        home.findViewById(R.id.levelTextView).performClick();
        assertEquals("我的等级", MobclickAgent.events.get(MobclickAgent.events.size() - 1));

        UpdateResponse newer = new UpdateResponse();
        newer.hasUpdate = true;
        newer.version = "9.9.9";
        UmengUpdateAgent.answer = newer;
        Robolectric.buildActivity(MainActivityCallMe.class).setup();
        AppHost.settle();
        AlertDialog update = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("9.9.9", shadowOf(update).getTitle().toString());
    }
}
