package cn.bratania.majiaxian;

import android.app.Activity;
import android.graphics.Rect;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.time.LocalDate;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home's training tab shows the plan's day and progress from what the user trained, or the plans to pick,
 *  drawn as a phone draws them. */
public class TrainingHomeTest extends AppTest {

    @Test
    public void theTabShowsTheDayAndTheTrainingsDone() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.noPlanView).getVisibility());
        assertTrue(onScreen(home, R.id.showPlansViewPager) && onScreen(home, R.id.iWantButton) && onScreen(home, R.id.seeAllPlansButton));
        assertFalse(home.findViewById(R.id.loadingTextView).isShown());

        Store.User user = Store.get().byTel("13800000001");
        user.planId = 1;
        user.planStart = LocalDate.now().minusDays(1);
        user.doneDays.add(user.planStart.toString());
        ActivityController<MainActivityCallMe> planned = Robolectric.buildActivity(MainActivityCallMe.class).setup();
        home = planned.get();
        AppHost.settle();
        assertEquals(View.GONE, home.findViewById(R.id.noPlanView).getVisibility());
        assertEquals(Store.get().plan(1).name, ((TextView) home.findViewById(R.id.planNameTextView)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.currentDayTextView)).getText().toString());
        assertEquals(" / 7天", ((TextView) home.findViewById(R.id.totalDayTextView)).getText().toString());
        assertTrue(onScreen(home, R.id.startTrainProgressView) && onScreen(home, R.id.dietSignProgressView));
        assertEquals(home.getString(R.string.start_train), ((TextView) home.findViewById(R.id.startTrainProgressView)).getText().toString());
        assertFalse(home.findViewById(R.id.iWantButton).isShown());
        ListView steps = home.findViewById(R.id.statusListView);
        assertEquals(2, steps.getAdapter().getCount());
        // the today row opens its web page
        steps.performItemClick(null, 0, 0);
        assertEquals(WebViewActivity.class.getName(), home.getPackageManager().resolveActivity(shadowOf(home).getNextStartedActivity(), 0).activityInfo.name);

        // A home remade from its saved state, as after a turn of the phone, shows its four tabs again.
        planned.recreate();
        AppHost.settle();
        assertEquals(4, ((ViewPager) planned.get().findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals("2", ((TextView) planned.get().findViewById(R.id.currentDayTextView)).getText().toString());
    }

    /** Whether the view lies whole on the phone's screen once the next frames have laid the window out. */
    private static boolean onScreen(Activity activity, int id) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        View view = activity.findViewById(id);
        Rect shown = new Rect();
        return view.isShown() && view.getGlobalVisibleRect(shown) && shown.height() == view.getHeight() && view.getHeight() > 0;
    }
}
