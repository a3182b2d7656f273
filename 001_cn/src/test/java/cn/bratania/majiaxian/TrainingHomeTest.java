package cn.bratania.majiaxian;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.LocalDate;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The home's training tab shows the plan's day and progress from what the user trained, or the plans to pick. */
public class TrainingHomeTest extends AppTest {

    @Test
    public void theTabShowsTheDayAndTheTrainingsDone() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.noPlanView).getVisibility());

        Store.User user = Store.get().byTel("13800000001");
        user.planId = 1;
        user.planStart = LocalDate.now().minusDays(1);
        user.doneDays.add(user.planStart.toString());
        home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        assertEquals(View.GONE, home.findViewById(R.id.noPlanView).getVisibility());
        assertEquals(Store.get().plan(1).name, ((TextView) home.findViewById(R.id.planNameTextView)).getText().toString());
        assertEquals("2", ((TextView) home.findViewById(R.id.currentDayTextView)).getText().toString());
        assertEquals(" / 7天", ((TextView) home.findViewById(R.id.totalDayTextView)).getText().toString());
        ListView steps = home.findViewById(R.id.statusListView);
        assertEquals(2, steps.getAdapter().getCount());
        // the today row opens its web page
        steps.performItemClick(null, 0, 0);
        assertEquals(WebViewActivity.class.getName(), home.getPackageManager().resolveActivity(shadowOf(home).getNextStartedActivity(), 0).activityInfo.name);
    }
}
