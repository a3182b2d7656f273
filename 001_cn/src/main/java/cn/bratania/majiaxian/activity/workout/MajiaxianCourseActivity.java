/*
 * Screen that hosts one course fragment for a single course, opened through launch with a course
 * id and title passed as intent extras. The fragment is built for today with the course-detail
 * flag set and the uid from preferences. The screen closes itself when a reply event arrives on
 * the event bus.
 */
package cn.bratania.majiaxian.activity.workout;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import cn.bratania.majiaxian.activity.base.FragmentContainerActivity;
import cn.bratania.majiaxian.fragment.trainresult.CourseFragmentGenerated;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.d.Events;

import de.greenrobot.event.EventBus;

public class MajiaxianCourseActivity extends FragmentContainerActivity {

    String title;

    int courseId;

    public static void launch(Context from, int courseId, String title) {
        Intent i = new Intent(from, MajiaxianCourseActivity.class);
        i.putExtra("title", title);
        i.putExtra("courseId", courseId);
        from.startActivity(i);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Extras are read before super.onCreate, so title and courseId are already set for
        // anything the base onCreate calls.
        title = getIntent().getStringExtra("title");
        // A missing courseId extra falls back to 0.
        courseId = getIntent().getIntExtra("courseId", 0);
        super.onCreate(savedInstanceState);
        setTitle(title);

        EventBus.getDefault().register(this);
    }

    @Override
    public Fragment createFragment() {
        String uid = PreferenceUtil.getString(this, "uid");
        return CourseFragmentGenerated.builder().setMajiaxianCourseDetail(true).setToday(true).setUid(uid).setTodayRestOrHoliday(false).setCourseId(courseId).build();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEventMainThread(Events.ReplyEvent replyEvent) {
        finish();
    }
}
