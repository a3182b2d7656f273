package cn.bratania.majiaxian;

import android.app.Application;
import android.content.Intent;
import android.view.View;

import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.SplashActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Push messages: JPushReceiver sets the badge flags the home shows and opens each opcode's screen. */
public class PushTest extends AppTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private Intent push(String action, String payload) {
        Intent intent = new Intent(action).addCategory(app.getPackageName());
        if (payload != null) intent.putExtra(JPushInterface.EXTRA_EXTRA, payload);
        app.sendBroadcast(intent);
        shadowOf(app.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void commentPushShowsOnTheHomeBadgeAndOpensTheFeed() throws Exception {
        AppHost.logIn("13800000011", "pw");
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"opcode\":\"COMMENT\",\"data\":{\"feedId\":7}}");
        assertEquals(1, PreferenceUtil.getInt(app, "COMMENT", 0));
        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        ArrayList<View> badges = new ArrayList<>();
        home.findViewById(R.id.bottom_navigation).findViewsWithText(badges, "1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification, badges.get(0).getId());

        Intent opened = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"opcode\":\"COMMENT\",\"data\":{\"feedId\":7}}");
        assertEquals(FeedDetailActivity_.class.getName(), opened.getComponent().getClassName());
        assertEquals(7L, opened.getLongExtra("feedId", 0));
        assertEquals(0, PreferenceUtil.getInt(app, "COMMENT", 1));
    }

    @Test
    public void coachPushOpensItsPageAndOddPushesAreHandledAsTheReceiverSays() {
        push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"opcode\":\"OP_CoachReview\",\"data\":{\"url\":\"https://web.app.example/r\"}}");
        assertEquals(1, PreferenceUtil.getInt(app, "OP_CoachReview", 0));
        Intent opened = push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"opcode\":\"OP_CoachReview\",\"data\":{\"url\":\"https://web.app.example/r\"}}");
        assertEquals(WebViewActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(0, PreferenceUtil.getInt(app, "OP_CoachReview", 1));

        // An unknown opcode changes nothing and opens nothing; a push without payload opens the app.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{\"opcode\":\"NEW_THING\"}"));
        assertEquals(0, PreferenceUtil.getInt(app, "NEW_THING", 0));
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{\"opcode\":\"NEW_THING\"}"));
        assertEquals(SplashActivity.class.getName(),
                push(JPushInterface.ACTION_NOTIFICATION_OPENED, null).getComponent().getClassName());
        // A payload without an opcode is taken quietly and, opened, opens the app.
        assertNull(push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "{}"));
        assertEquals(SplashActivity.class.getName(),
                push(JPushInterface.ACTION_NOTIFICATION_OPENED, "{}").getComponent().getClassName());
    }
}
