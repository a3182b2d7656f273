package cn.bratania.majiaxian;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.NewUserChoosePlanActivity_;
import cn.bratania.majiaxian.activity.ProcessGuidanceActivity;
import cn.bratania.majiaxian.activity.QuestionnaireActivityNew_;
import cn.bratania.majiaxian.activity.workout.PlanListActivity_;
import cn.bratania.majiaxian.d.Events;

import de.greenrobot.event.EventBus;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A new user's way to a plan: the choice screen's bands open the questionnaire or the plan list; the guide opens the home. */
public class OnboardingTest extends AppTest {

    @Test
    public void theChoiceScreenLeadsToAPlanAndTheGuideToTheHome() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        NewUserChoosePlanActivity_ choose = Robolectric.buildActivity(NewUserChoosePlanActivity_.class).setup().get();
        View bands = choose.findViewById(R.id.bgImageView);
        int height = choose.getResources().getDisplayMetrics().heightPixels;
        Intent top = touch(choose, bands, height / 6f);
        assertEquals(QuestionnaireActivityNew_.class.getName(), top.getComponent().getClassName());
        assertTrue(top.getBooleanExtra("isNewUser", false));
        Intent middle = touch(choose, bands, height / 2f);
        assertEquals(PlanListActivity_.class.getName(), middle.getComponent().getClassName());
        assertTrue(middle.getBooleanExtra("isNewUser", false));
        EventBus.getDefault().post(new Events.DataEvent());
        AppHost.settle();
        assertEquals(MainActivityCallMe.class.getName(), shadowOf(choose).getNextStartedActivity().getComponent().getClassName());
        assertTrue(choose.isFinishing());

        ProcessGuidanceActivity guide = Robolectric.buildActivity(ProcessGuidanceActivity.class).setup().get();
        guide.findViewById(R.id.iKnowTv).performClick();
        Intent home = shadowOf(guide).getNextStartedActivity();
        assertEquals(MainActivityCallMe.class.getName(), home.getComponent().getClassName());
        assertEquals(0, home.getIntExtra("switchToTab", -1));
    }

    private static Intent touch(NewUserChoosePlanActivity_ activity, View view, float y) throws Exception {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 10, y, 0));
        return shadowOf(activity).getNextStartedActivity();
    }
}
