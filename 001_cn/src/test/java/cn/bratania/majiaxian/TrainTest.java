package cn.bratania.majiaxian;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Environment;

import cn.bratania.majiaxian.action.view.ActionVideoView;
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.TrainActivity_;
import cn.bratania.majiaxian.activity.TrainFeedbackActivity_;
import cn.bratania.majiaxian.activity.TrainFinishActivity;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.activity.workout.MajiaxianCourseActivity;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.activity.workout.TrainMusicControlActivity;
import cn.bratania.majiaxian.db.RecordDbHelper;
import cn.bratania.majiaxian.fragment.workout.train.PrepareFragment;
import cn.bratania.majiaxian.fragment.workout.train.RestFragment;
import cn.bratania.majiaxian.fragment.workout.train.TrainFragment;
import cn.bratania.majiaxian.service.BgMusicService;
import cn.bratania.majiaxian.service.RecordService;

import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A training session of the test's own course: a timed and a counted action with a rest between, then the finish screen. */
public class TrainTest extends AppTest {

    private Store.User user;

    /** A logged-in user, the course with its videos downloaded, and media files that play. */
    private void prepare() throws Exception {
        // The platform's date helpers read the emulated clock: it shows today, as the app's own times do.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis());
        AppHost.logIn("13800000006", "secret-6");
        user = Store.get().byTel("13800000006");
        Store.get().courses.put(900, new Store.Course(900, "两个动作",
                new Store.Action(91, "开合跳", "全身", 3, 1, 2, "双脚开合"),
                new Store.Action(92, "深蹲", "腿部", 3, 2, 2, "臀部后坐")));
        File cache = new File(Environment.getExternalStorageDirectory(), "videos_cache");
        cache.mkdirs();
        new File(cache, "91.mp4").createNewFile();
        new File(cache, "92.mp4").createNewFile();
        for (String song : new String[] {"a.mp3", "b.mp3"}) {
            Store.get().courses.get(900).music.add("https://images.example/music/" + song);
            new File(cache, song).createNewFile();
        }
        // Every sound and music file plays for one second.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    private MajiaxianCourseActivity openCourse() throws Exception {
        prepare();
        Intent intent = new Intent().putExtra("courseId", 900).putExtra("title", "两个动作");
        MajiaxianCourseActivity course = Robolectric.buildActivity(MajiaxianCourseActivity.class, intent).setup().get();
        AppHost.settle();
        return course;
    }

    /** Lets the given seconds pass on the main looper's clock. */
    private static void run(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Lets the given seconds pass, then gives the session step the player shows. */
    private static Fragment step(ActivityController<TrainActivity_> train, int seconds) {
        run(seconds);
        return train.get().getSupportFragmentManager().findFragmentById(android.R.id.content);
    }

    private static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next);
    }

    /** The action's music button opens the music screen on the course's first song; next plays the second. */
    private static void playNextSong(Activity train, Fragment action) {
        BgMusicService service = Robolectric.setupService(BgMusicService.class);
        shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindService(
                new ComponentName(train, BgMusicService.class), service.onBind(null));
        touch(train, action.getView().findViewById(R.id.audioImageButton));
        TrainMusicControlActivity music = next(train, TrainMusicControlActivity.class).setup().get();
        assertEquals(BgMusicService.class.getName(), shadowOf(music).getNextStartedService().getComponent().getClassName());
        TextView song = music.findViewById(R.id.songNameTextView);
        assertEquals("a", song.getText().toString());
        music.findViewById(R.id.nextImageButton).performClick();
        assertEquals("b", song.getText().toString());
        AudioManager audio = (AudioManager) music.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(service, shadowOf(audio).getLastAudioFocusRequest().listener);
    }

    /** A finger's tap through the window at the middle of the view, where the phone draws it. */
    static void touch(Activity activity, View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f, y = at[1] + view.getHeight() / 2f;
        long now = SystemClock.uptimeMillis();
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
        run(0);
    }

    @Test
    public void sessionRunsThroughRestToFinishAndRecordsReachTheServer() throws Exception {
        MajiaxianCourseActivity course = openCourse();
        course.findViewById(R.id.startTrainTextView).performClick();
        ActivityController<TrainActivity_> train = next(course, TrainActivity_.class).setup();
        assertTrue(step(train, 0) instanceof PrepareFragment);
        Fragment first = step(train, 3);
        assertTrue(first instanceof TrainFragment);
        // 暂停 shows the pause overlay and the action's time stands still until 继续; the voice button switches the voice.
        // The action's video plays, as on a phone (the host's VideoView plays once started).
        ((ActionVideoView) first.getView().findViewById(R.id.actionVideoView)).start();
        touch(train.get(), first.getView().findViewById(R.id.pauseView));
        TextView time = first.getView().findViewById(R.id.actionEscapeTextView);
        String paused = time.getText().toString();
        run(5);
        assertTrue(first.getView().findViewById(R.id.trainPauseView).isShown() && paused.equals(time.getText().toString()));
        touch(train.get(), first.getView().findViewById(R.id.playImageButton));
        boolean voiced = train.get().isVoiced;
        touch(train.get(), first.getView().findViewById(R.id.soundImageButton));
        assertEquals(!voiced, train.get().isVoiced);
        playNextSong(train.get(), first);
        assertTrue(step(train, 3) instanceof RestFragment);
        // The second action counts two repeats, one per loop of its video.
        Fragment counting = step(train, 3);
        assertTrue(counting instanceof TrainFragment);
        ActionVideoView counted = counting.getView().findViewById(R.id.actionVideoView);
        counted.onCompletion(null);
        counted.onCompletion(null);
        run(1);
        TrainFinishActivity finish = next(train.get(), TrainFinishActivity.class).setup().get();
        // The record service the player started uploads the finished actions, then forgets them.
        Intent upload;
        while ((upload = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            Robolectric.buildService(RecordService.class, upload).create().startCommand(0, 1);
            AppHost.settle();
        }
        assertEquals(2, user.records.size());
        assertEquals(91.0, user.records.get(0).get("action_id"));
        assertEquals(0, RecordDbHelper.getInstance(RuntimeEnvironment.getApplication()).getFinishedRecords().size());
        assertTrue(user.doneDays.contains(java.time.LocalDate.now().toString()));
        finish.findViewById(R.id.startUploadPhotoButton).performClick();
        next(finish, TrainFeedbackActivity_.class);
    }

    @Test
    public void stoppedPlanDaySessionResumesAfterItsLastDoneAction() throws Exception {
        prepare();
        Store.Plan plan = new Store.Plan(9, "一天计划", "燃脂", 1, "无", "两个动作", user.uid, Store.get().courses.get(900));
        Store.get().plans.add(plan);
        user.planId = 9;
        user.planStart = java.time.LocalDate.now();
        PlanActivity_ day = Robolectric.buildActivity(PlanActivity_.class).setup().get();
        AppHost.settle();
        day.findViewById(R.id.startTrainTextView).performClick();
        ActivityController<TrainActivity_> train = next(day, TrainActivity_.class).setup();
        Fragment second = step(train, 9);
        assertTrue(second instanceof TrainFragment);
        touch(train.get(), second.getView().findViewById(R.id.stopView));
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.NEGATIVE).performClick();
        assertTrue(train.get().isFinishing());

        day.findViewById(R.id.startTrainTextView).performClick();
        ((MaterialDialog) ShadowDialog.getLatestDialog()).getActionButton(DialogAction.POSITIVE).performClick();
        train = next(day, TrainActivity_.class).setup();
        assertEquals(1, MainApplication.getInstance().currentActionIndex);
        assertEquals("腿部 : 深蹲", ((TextView) step(train, 0).getView().findViewById(R.id.partAndNameTextView)).getText().toString());
    }

    @Test
    public void feedbackIsRefusedWithoutPhotoThenReachesTheServerAndTheCoach() throws Exception {
        prepare();
        Store.User coach = Store.get().newCoach();
        coach.name = "王教练";
        user.coachUids.add(coach.uid);
        Robolectric.buildActivity(MainActivityCallMe.class).setup();
        AppHost.settle();
        Map<String, String> earlier = new HashMap<>();
        earlier.put("training_intensity", "2");
        earlier.put("warm_heart", "90");
        earlier.put("finished_heart", "130");
        earlier.put("workout_tweet", "有点累");
        user.feedback = earlier;
        TrainFinishActivity finish = Robolectric.buildActivity(TrainFinishActivity.class).setup().get();
        finish.findViewById(R.id.startUploadPhotoButton).performClick();
        TrainFeedbackActivity_ feedback = next(finish, TrainFeedbackActivity_.class).setup().get();
        AppHost.settle();
        assertEquals(R.id.intensityLevel_1_RadioButton, ((RadioGroup) feedback.findViewById(R.id.radioGroup)).getCheckedRadioButtonId());
        assertEquals("有点累", ((EditText) feedback.findViewById(R.id.feedbackEditText)).getText().toString());
        // A photo picked and deleted again counts as none.
        File photo = new File(feedback.getCacheDir(), "sweat.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<PhotoPickActivity.ImageInfo> picked = new ArrayList<>();
        picked.add(new PhotoPickActivity.ImageInfo("file://" + photo.getPath()));
        feedback.findViewById(R.id.signImageView).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", picked));
        AppHost.settle();
        touch(feedback, feedback.findViewById(R.id.deleteImageView));
        feedback.findViewById(R.id.title_right_text_button).performClick();
        AppHost.settle();
        assertEquals(feedback.getString(R.string.error_no_sweat_image), ShadowToast.getTextOfLatestToast());
        assertEquals(earlier, user.feedback);

        feedback.findViewById(R.id.signImageView).performClick();
        shadowOf(feedback).receiveResult(shadowOf(feedback).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("data", picked));
        ((EditText) feedback.findViewById(R.id.feedbackEditText)).setText("出汗了");
        feedback.findViewById(R.id.title_right_text_button).performClick();
        AppHost.settle();
        assertEquals("出汗了", user.feedback.get("workout_tweet"));
        assertEquals(1, Store.get().uploads.size());
        assertTrue(feedback.isFinishing());
        assertEquals(coach.uid, Store.get().im.get(0).to);
        assertTrue(Store.get().im.get(0).content.startsWith("训练强度：中级"));
        assertTrue(Store.get().im.get(0).content.endsWith("出汗了"));

        // Her own feed lists the signed photo as a photo row with her words; the row opens its detail, a photo row too.
        UserFeedActivity_ mine = Robolectric.buildActivity(UserFeedActivity_.class,
                UserFeedActivity_.intentBuilder(feedback).uid(user.uid).get()).setup().get();
        AppHost.settle();
        TextView words = mine.findViewById(R.id.userFeedBackTextView);
        assertTrue(words.isShown() && words.getText().toString().endsWith("出汗了"));
        touch(mine, words);
        FeedDetailActivity_ detail = next(mine, FeedDetailActivity_.class).setup().get();
        AppHost.settle();
        assertTrue(detail.findViewById(R.id.feedDetailContent_1).findViewById(R.id.imageSingle).isShown());
    }
}
