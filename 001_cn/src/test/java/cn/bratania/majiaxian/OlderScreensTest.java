package cn.bratania.majiaxian;

import android.content.Intent;
import android.os.Environment;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.ItemPreviewActivity_;
import cn.bratania.majiaxian.activity.TrainActivity_;
import cn.bratania.majiaxian.activity.workout.MajiaxianCourseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Screens of the older version that the current app still opens, each from where it opens them. */
public class OlderScreensTest extends AppTest {

    @Test
    public void playerOpensThePreviewOfTheCurrentAction() throws Exception {
        AppHost.logIn("13800000014", "secret-14");
        Store.get().courses.put(901, new Store.Course(901, "一个动作",
                new Store.Action(93, "平板支撑", "核心", 30, 1, 20, "肘部在肩膀正下方<br/>身体成一条直线")));
        File cache = new File(Environment.getExternalStorageDirectory(), "videos_cache");
        cache.mkdirs();
        new File(cache, "93.mp4").createNewFile();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Intent intent = new Intent().putExtra("courseId", 901).putExtra("title", "一个动作");
        MajiaxianCourseActivity course = Robolectric.buildActivity(MajiaxianCourseActivity.class, intent).setup().get();
        AppHost.settle();
        course.findViewById(R.id.startTrainTextView).performClick();
        TrainActivity_ train = Robolectric.buildActivity(TrainActivity_.class, shadowOf(course).getNextStartedActivity()).setup().get();

        train.findViewById(R.id.action_info_textView).performClick();
        Intent next = shadowOf(train).getNextStartedActivity();
        assertEquals(ItemPreviewActivity_.class.getName(), next.getComponent().getClassName());
        ItemPreviewActivity_ preview = Robolectric.buildActivity(ItemPreviewActivity_.class, next).setup().get();
        assertEquals("平板支撑", ((TextView) preview.findViewById(R.id.title_text)).getText().toString());
        assertEquals("肘部在肩膀正下方身体成一条直线", ((TextView) preview.findViewById(R.id.descTextView)).getText().toString());
        TrainTest.touch(preview, preview.findViewById(R.id.video_preview));
        assertFalse(preview.isFinishing());
        TrainTest.touch(preview, preview.findViewById(R.id.button_back));
        assertTrue(preview.isFinishing());
    }
}
