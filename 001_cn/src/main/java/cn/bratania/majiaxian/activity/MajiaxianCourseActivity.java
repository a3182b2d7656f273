/*
 * Shows one course, titled by the title extra, in a CourseFragment built with the stored uid, with
 * course info and actions shown and its own title bar hidden.
 */
package cn.bratania.majiaxian.activity;

import android.view.View;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseTitleActivity;
import cn.bratania.majiaxian.fragment.CourseFragment;
import cn.bratania.majiaxian.fragment.CourseFragmentBuilder;
import cn.bratania.majiaxian.utils.PreferenceUtils;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;

@EActivity(R.layout.activity_majianxian_course)
public class MajiaxianCourseActivity extends BaseTitleActivity {

    @Extra
    int courseId;

    @Extra
    String title;

    @AfterViews
    void initViews() {
        setTitle(title);
        setNavBtn(R.drawable.back, 0);

        String uid = PreferenceUtils.getString(this, "uid");
        // The uid read from preferences and the courseId extra go into the fragment's builder.
        CourseFragment courseFragment = CourseFragmentBuilder.builder().showCourseInfo(true).showActions(true).uid(uid).showTitleBar(false).courseId(courseId).build();
        // Replaces whatever the container holds, so each run of initViews puts in a fresh
        // fragment.
        getSupportFragmentManager().beginTransaction().replace(R.id.container, courseFragment).commit();
    }

    @Override
    protected void HandleTitleBarEvent(int iAction, View v) {
        switch (iAction) {
            // Action 1 closes the screen; every other action is ignored, since the superclass
            // handler is not called.
            case 1:
                finish();
                break;
        }
    }
}
