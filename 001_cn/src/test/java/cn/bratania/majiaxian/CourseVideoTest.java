package cn.bratania.majiaxian;

import android.content.Intent;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.widget.AdapterView;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.activity.workout.WorkoutPreviewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDate;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Today's course of the user's plan: its videos download into the cache, then an action opens its preview. */
public class CourseVideoTest extends AppTest {

    @Test
    public void todaysCourseVideosDownloadIntoTheCache() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        Store.User user = Store.get().byTel("13800000001");
        user.planId = 1;
        user.planStart = LocalDate.now();

        PlanActivity_ plan = Robolectric.buildActivity(PlanActivity_.class).setup().get();
        AppHost.settle();
        Fragment today = plan.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        TextView start = today.getView().findViewById(R.id.startTrainTextView);
        assertEquals(plan.getString(R.string.click_to_download), start.getText().toString());
        start.performClick();
        AppHost.settle();

        File cache = new File(Environment.getExternalStorageDirectory(), "videos_cache");
        for (Store.Action a : Store.get().plan(1).days.get(0).actions) {
            String video = new String(Files.readAllBytes(new File(cache, a.id + ".mp4").toPath()), "UTF-8");
            assertTrue(video.startsWith("MJXV " + a.id + " " + a.name));
        }
        String song = Store.get().plan(1).days.get(0).music.get(0);
        assertTrue(new String(Files.readAllBytes(new File(cache, song.substring(song.lastIndexOf('/') + 1)).toPath()), "UTF-8").startsWith("MJXM"));
        assertEquals(plan.getString(R.string.start_train), start.getText().toString());

        ((AdapterView.OnItemClickListener) today).onItemClick(null, null, 0, 0);
        Intent preview = shadowOf(plan).getNextStartedActivity();
        assertEquals(WorkoutPreviewActivity.class.getName(), preview.getComponent().getClassName());
        WorkoutPreviewActivity shown = Robolectric.buildActivity(WorkoutPreviewActivity.class, preview).setup().get();
        AppHost.settle();
        assertEquals(Store.get().plan(1).days.get(0).actions.get(0).name,
                ((TextView) shown.findViewById(R.id.actionNameTextView)).getText().toString());
    }
}
