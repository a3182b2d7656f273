package cn.bratania.majiaxian;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.QuestionnaireActivityNew_;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.utils.ScreenUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The custom-plan questionnaire: six pages answered, the server's report shown, and the plan that fits started. */
public class QuestionnaireTest extends AppTest {

    @Test
    public void theActionTestsPickThePlan() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        Store.User user = Store.get().byTel("13800000001");

        QuestionnaireActivityNew_ weak = answer(0, 160, 48);
        assertEquals(1, user.planId);
        assertEquals(6750, user.scores[5]);
        assertEquals("1500", row(weak, 0).getText().toString());
        Intent next = shadowOf(weak).getNextStartedActivity();
        assertEquals(PlanActivity_.class.getName(), next.getComponent().getClassName());

        answer(5, 165, 60);
        assertEquals(3, user.planId);
        assertEquals(9000, user.scores[2]);
        assertEquals(7961, user.scores[5]);
    }

    /** Answers every page (the rulers at height and weight, each action test with the picture at index level) and opens the plan from the result page. */
    private static QuestionnaireActivityNew_ answer(int level, int height, int weight) throws Exception {
        QuestionnaireActivityNew_ q = Robolectric.buildActivity(QuestionnaireActivityNew_.class).setup().get();
        AppHost.settle();
        ruler(q, R.id.horizontalScrollView, height);
        ruler(q, R.id.weightRorizontalScrollView, weight);
        click(q, 0, R.id.femaleLinearLayout, R.id.nextStepTextView);
        click(q, 1, R.id.majiaxianLinearLayout, R.id.nextStepTextView);
        click(q, 2, R.id.jobType_0_LinearLayout, R.id.exerciseFrq_1_LinearLayout, R.id.nextStepTextView);
        for (int page = 3; page < 6; page++) click(q, page, image(level), R.id.nextStepTextView);
        AppHost.settle();
        ShadowLooper.idleMainLooper(6, TimeUnit.SECONDS);
        AppHost.settle();
        click(q, 7, R.id.startTrainTextView);
        return q;
    }

    private static int image(int level) {
        return new int[]{R.id.imageView_0, R.id.imageView_1, R.id.imageView_2, R.id.imageView_3, R.id.imageView_4,
                R.id.imageView_5}[level];
    }

    /** Scrolls a ruler of page 0 to value: 7 dp a unit from 25. */
    private static void ruler(QuestionnaireActivityNew_ q, int id, int value) {
        page(q, 0).getView().findViewById(id).scrollTo((int) ScreenUtils.dpToPx(q.getResources(), (value - 25) * 7), 0);
    }

    private static Fragment page(QuestionnaireActivityNew_ q, int position) {
        return q.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.containerViewPagerEx + ":" + position);
    }

    private static void click(QuestionnaireActivityNew_ q, int position, int... ids) throws Exception {
        for (int id : ids) page(q, position).getView().findViewById(id).performClick();
        AppHost.settle();
    }

    private static TextView row(QuestionnaireActivityNew_ q, int i) {
        int layout = q.getResources().getIdentifier("typeValueLayout_" + i, "id", q.getPackageName());
        return page(q, 7).getView().findViewById(layout).findViewById(R.id.typeValueValueTextView);
    }
}
