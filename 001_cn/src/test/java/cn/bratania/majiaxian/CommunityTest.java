package cn.bratania.majiaxian;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.style.ImageSpan;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.GridView;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.ClassActivity;
import cn.bratania.majiaxian.activity.CollectionActivity_;
import cn.bratania.majiaxian.activity.FeedDetailActivity_;
import cn.bratania.majiaxian.activity.FeedsActivity;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.MessageActivity_;
import cn.bratania.majiaxian.activity.UserFansAndFollowActivity_;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.activity.tweet.SelectionTweetActivity;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import net.bradadex.program.maopao.ImagePagerActivity_;
import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;
import net.bradadex.program.maopao.maopao.MaopaoAddAndCommentActivity_;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubserver.Store;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The tweet area with two users: the community tab, publishing, the feed detail, profile and follow, favourites, messages. */
public class CommunityTest extends AppTest {

    @Test
    @Config(qualifiers = "h2000dp")
    public void communityTabShowsTheIndexAndOpensTheSquare() throws Exception {
        AppHost.logIn("13800000002", "secret-2");
        publish("新手第一周怎么练");
        publish("练后拉伸有多重要");
        AppHost.logIn("13800000001", "secret-1");
        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(2);
        AppHost.settle();
        String shown = texts(home.getWindow().getDecorView());
        assertTrue(shown, shown.contains(home.getString(R.string.current_week_best)) && shown.contains("练后拉伸有多重要"));
        Menu menu = ((Toolbar) home.findViewById(R.id.toolbar)).getMenu();
        for (int i = 0; i < menu.size(); i++) {
            shadowOf(home).clickMenuItem(menu.getItem(i).getItemId());
            assertTrue(menu.getItem(i).getTitle().toString(), shadowOf(home).getNextStartedActivity() != null);
        }

        home.findViewById(R.id.topicCardView).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(FeedsActivity.class.getName(), next.getComponent().getClassName());
        FeedsActivity square = Robolectric.buildActivity(FeedsActivity.class, next).setup().get();
        AppHost.settle();
        // the title bar with its publish button sits above the feeds
        assertEquals(0, square.findViewById(R.id.title_bar).getTop());
        assertTrue(square.findViewById(R.id.title_bar).getBottom() <= square.findViewById(R.id.title_content).getTop());
        shown = texts(square.getWindow().getDecorView());
        assertTrue(shown, shown.contains("练后拉伸有多重要") && shown.contains("新手第一周怎么练"));
    }

    @Test
    public void theWeekBestPutsTheMostLikedFirst() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        publish("练后拉伸有多重要").likes.put(Store.get().byTel("13800000001").uid, 1L);
        publish("新手第一周怎么练");
        Intent next = new Intent(RuntimeEnvironment.getApplication(), SelectionTweetActivity.class).putExtra("weekBest", true);
        SelectionTweetActivity best = Robolectric.buildActivity(SelectionTweetActivity.class, next).setup().get();
        AppHost.settle();
        String shown = texts(best.getWindow().getDecorView());
        assertTrue(shown, shown.indexOf("练后拉伸有多重要") >= 0 && shown.indexOf("练后拉伸有多重要") < shown.indexOf("新手第一周怎么练"));
    }

    @Test
    public void aTweetIsPublishedAndAnEmptyOneRefused() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        MaopaoAddAndCommentActivity_ add = Robolectric.buildActivity(MaopaoAddAndCommentActivity_.class).setup().get();
        EditText edit = add.findViewById(R.id.messageEdit);
        edit.setText("   ");
        shadowOf(add).clickMenuItem(R.id.action_add);
        AppHost.settle();
        assertFalse(add.isFinishing());
        assertEquals(0, Store.get().feeds.size());

        edit.setText("今天练了核心");
        shadowOf(add).clickMenuItem(R.id.action_add);
        AppHost.settle();
        assertTrue(add.isFinishing());
        Store.Feed mine = Store.get().feeds.get(0);
        assertEquals(Store.get().byTel("13800000001").uid, mine.uid);
        assertEquals("今天练了核心", mine.content);
    }

    @Test
    public void aTweetWithAnEmojiFromThePanelIsPublished() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        MaopaoAddAndCommentActivity_ add = Robolectric.buildActivity(MaopaoAddAndCommentActivity_.class).setup().get();
        EditText edit = add.findViewById(R.id.messageEdit);
        assertFalse(add.findViewById(R.id.sendButton).isEnabled());
        add.findViewById(R.id.emojiToggle).performClick();
        AppHost.settle();
        assertTrue(add.findViewById(R.id.emojiPanel).isShown());
        GridView page = (GridView) ((ViewPager) add.findViewById(R.id.emojiPager)).getChildAt(0);
        page.performItemClick(null, 0, 0);
        edit.append("加油");
        assertEquals(1, edit.getText().getSpans(0, edit.length(), ImageSpan.class).length);
        add.findViewById(R.id.sendButton).performClick();
        AppHost.settle();
        assertTrue(add.isFinishing());
        assertEquals(edit.getText().toString(), Store.get().feeds.get(0).content);
    }

    @Test
    public void aPickedPhotoJoinsTheTweet() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        ContentValues photo = new ContentValues();
        photo.put(MediaStore.Images.Media.DISPLAY_NAME, "1.jpg");
        photo.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
        Uri picked = RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, photo);
        Cursor data = RuntimeEnvironment.getApplication().getContentResolver().query(picked, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        data.moveToFirst();
        File file = new File(data.getString(0));
        file.getParentFile().mkdirs();
        Files.write(file.toPath(), new byte[]{1, 2, 3});
        MaopaoAddAndCommentActivity_ add = Robolectric.buildActivity(MaopaoAddAndCommentActivity_.class).setup().get();
        GridView photos = add.findViewById(R.id.gridView);
        photos.performItemClick(null, 0, 0);
        Intent pickIntent = shadowOf(add).getNextStartedActivity();
        PhotoPickActivity pick = Robolectric.buildActivity(PhotoPickActivity.class, pickIntent).setup().get();
        GridView grid = (GridView) ((ViewGroup) pick.findViewById(android.R.id.content)).getChildAt(0);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        AppHost.settle();
        ArrayList<View> done = new ArrayList<>();
        pick.getWindow().getDecorView().findViewsWithText(done, pick.getString(R.string.photo_pick_done, 1, 9), View.FIND_VIEWS_WITH_TEXT);
        done.get(0).performClick();
        shadowOf(add).receiveResult(pickIntent, Activity.RESULT_OK, shadowOf(pick).getResultIntent());
        assertEquals(2, photos.getAdapter().getCount());
        ((EditText) add.findViewById(R.id.messageEdit)).setText("今天练了核心");
        shadowOf(add).clickMenuItem(R.id.action_add);
        AppHost.settle();
        assertNotNull(Store.get().uploads.get(Store.get().feeds.get(0).imgs.get(0)));
    }

    @Test
    public void aFeedPhotoOpensInTheImagePager() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        Store.Feed feed = publish("第一次打卡");
        feed.imgs.add("https://images.example/feed/1a.jpg");
        feed.imgs.add("https://images.example/feed/1b.jpg");
        FeedDetailActivity_ detail = Robolectric.buildActivity(FeedDetailActivity_.class,
                FeedDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).feedId(feed.id).get()).setup().get();
        AppHost.settle();
        detail.findViewById(R.id.feedDetailContent_3).findViewById(R.id.image1).performClick();
        Intent next = shadowOf(detail).getNextStartedActivity();
        ImagePagerActivity_ pager = Robolectric.buildActivity(ImagePagerActivity_.class, next).setup().get();
        AppHost.settle();
        ViewPager pages = pager.findViewById(R.id.viewPager);
        assertEquals(2, pages.getAdapter().getCount());
        assertTrue(((ViewGroup) pages.findViewById(R.id.rootLayout)).getChildAt(0) instanceof ImageView);

        // The author's feed lists a tweet of seven photos with the first six.
        Store.Feed seven = publish("七张");
        for (int i = 0; i < 7; i++) seven.imgs.add("https://images.example/feed/7" + i + ".jpg");
        UserFeedActivity_ mine = Robolectric.buildActivity(UserFeedActivity_.class,
                UserFeedActivity_.intentBuilder(RuntimeEnvironment.getApplication()).uid(seven.uid).get()).setup().get();
        AppHost.settle();
        assertTrue(mine.findViewById(R.id.image5).isShown());
    }

    @Test
    @Config(qualifiers = "h2000dp")
    public void anotherUserLikesCommentsAndCollectsInTheDetail() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        Store.Feed feed = publish("第一次打卡");
        AppHost.logIn("13800000002", "secret-2");
        String reader = Store.get().byTel("13800000002").uid;
        FeedDetailActivity_ detail = Robolectric.buildActivity(FeedDetailActivity_.class,
                FeedDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).feedId(feed.id).get()).setup().get();
        AppHost.settle();
        assertTrue(texts(detail.getWindow().getDecorView()).contains("第一次打卡"));

        TextView like = detail.findViewById(R.id.feedStarTextView);
        like.performClick();
        AppHost.settle();
        assertEquals("1", like.getText().toString());
        assertTrue(feed.likes.containsKey(reader));

        detail.findViewById(R.id.feedCommentTextView).performClick();
        Intent commentIntent = shadowOf(detail).getNextStartedActivity();
        MaopaoAddAndCommentActivity_ comment = Robolectric.buildActivity(MaopaoAddAndCommentActivity_.class, commentIntent).setup().get();
        ((EditText) comment.findViewById(R.id.messageEdit)).setText("加油！");
        shadowOf(comment).clickMenuItem(R.id.action_add);
        AppHost.settle();
        assertTrue(comment.isFinishing());
        assertEquals("加油！", Store.get().comments.get(0).content);
        shadowOf(detail).receiveResult(commentIntent, Activity.RESULT_OK, shadowOf(comment).getResultIntent());
        AppHost.settle();
        assertEquals("1", ((TextView) detail.findViewById(R.id.feedCommentTextView)).getText().toString());
        TabLayout tabs = detail.findViewById(R.id.tabLayout);
        for (int i = 0; i < tabs.getTabCount(); i++) if ("评论".contentEquals(tabs.getTabAt(i).getText())) tabs.getTabAt(i).select();
        ViewPager pages = detail.findViewById(R.id.viewPager);
        assertTrue(texts(((FragmentPagerAdapter) pages.getAdapter()).getItem(pages.getCurrentItem()).getView()).contains("加油！"));

        detail.findViewById(R.id.moreButton).performClick();
        MaterialDialog more = (MaterialDialog) ShadowDialog.getLatestDialog();
        more.onItemClick(more.getListView(), more.getListView().getAdapter().getView(0, null, more.getListView()), 0, 0);
        AppHost.settle();
        assertEquals(feed.id, Store.get().collections.get(0).feedId);
        assertEquals(reader, Store.get().collections.get(0).uid);

        // A detail whose feed did not load still takes the comment written from it.
        FeedDetailActivity_ gone = Robolectric.buildActivity(FeedDetailActivity_.class,
                FeedDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).feedId(feed.id + 1000).get()).setup().get();
        AppHost.settle();
        gone.findViewById(R.id.feedCommentTextView).performClick();
        shadowOf(gone).receiveResult(shadowOf(gone).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("comment", "加油！"));
        assertFalse(gone.isFinishing());
    }

    @Test
    public void theAuthorDeletesTheirFeedFromTheDetail() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        Store.Feed feed = publish("第一次打卡");
        FeedDetailActivity_ detail = Robolectric.buildActivity(FeedDetailActivity_.class,
                FeedDetailActivity_.intentBuilder(RuntimeEnvironment.getApplication()).feedId(feed.id).get()).setup().get();
        AppHost.settle();
        detail.findViewById(R.id.moreButton).performClick();
        MaterialDialog more = (MaterialDialog) ShadowDialog.getLatestDialog();
        more.onItemClick(more.getListView(), more.getListView().getAdapter().getView(0, null, more.getListView()), 0, 0);
        AppHost.settle();
        assertTrue(detail.isFinishing());
        assertEquals(null, Store.get().feed(feed.id));
    }

    @Test
    public void theProfileFollowsAndCountsFans() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        String author = Store.get().byTel("13800000001").uid;
        publish("第一次打卡");
        AppHost.logIn("13800000002", "secret-2");
        UserFeedActivity_ profile = Robolectric.buildActivity(UserFeedActivity_.class,
                UserFeedActivity_.intentBuilder(RuntimeEnvironment.getApplication()).uid(author).get()).setup().get();
        AppHost.settle();
        TextView fans = profile.findViewById(R.id.fansTextView);
        assertEquals(profile.getString(R.string.fans_count, 0), fans.getText().toString());
        assertTrue(texts(profile.getWindow().getDecorView()).contains("第一次打卡"));

        profile.findViewById(R.id.leftTextView).performClick();
        AppHost.settle();
        assertEquals(Store.get().byTel("13800000002").uid, Store.get().follows.get(0).uid);
        profile = Robolectric.buildActivity(UserFeedActivity_.class, profile.getIntent()).setup().get();
        AppHost.settle();
        assertEquals(profile.getString(R.string.fans_count, 1), ((TextView) profile.findViewById(R.id.fansTextView)).getText().toString());
        profile.findViewById(R.id.fansTextView).performClick();
        Intent fansIntent = shadowOf(profile).getNextStartedActivity();
        Activity fansList = Robolectric.buildActivity(UserFansAndFollowActivity_.class, fansIntent).setup().get();
        AppHost.settle();
        assertTrue(texts(fansList.getWindow().getDecorView()).contains("13800000002"));
        ArrayList<View> fan = new ArrayList<>();
        fansList.getWindow().getDecorView().findViewsWithText(fan, "13800000002", View.FIND_VIEWS_WITH_TEXT);
        ((View) fan.get(0).getParent()).performClick();
        assertEquals(Store.get().byTel("13800000002").uid, shadowOf(fansList).getNextStartedActivity().getStringExtra("uid"));
    }

    @Test
    public void favouritesAndMessagesShowWhatTheOtherUserDid() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        Store.User author = Store.get().byTel("13800000001");
        Store.Feed feed = publish("第一次打卡");
        AppHost.logIn("13800000002", "secret-2");
        Store.User reader = Store.get().byTel("13800000002");
        Store.get().act(Store.get().comments, reader.uid, feed.id, author.uid, "加油！");
        Store.get().act(Store.get().collections, reader.uid, feed.id, null, null);
        CollectionActivity_ favourites = Robolectric.buildActivity(CollectionActivity_.class).setup().get();
        AppHost.settle();
        assertTrue(texts(favourites.getWindow().getDecorView()).contains("第一次打卡"));

        AppHost.logIn("13800000001", "secret-1");
        PreferenceUtil.putInt(RuntimeEnvironment.getApplication(), "COMMENT", 1);
        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(3);
        AppHost.settle();
        View badge = home.findViewById(R.id.notificationCountTextView);
        assertTrue(badge.isShown());
        ((View) home.findViewById(R.id.menuItemTextTextView).getParent()).performClick();
        assertFalse(badge.isShown());
        assertEquals(0, PreferenceUtil.getInt(home, "COMMENT", 1));
        Activity messages = Robolectric.buildActivity(MessageActivity_.class, shadowOf(home).getNextStartedActivity()).setup().get();
        AppHost.settle();
        String shown = texts(messages.getWindow().getDecorView());
        assertTrue(shown, shown.contains("加油！") && shown.contains(reader.name));
    }

    @Test
    public void theClassShowsTheCoachAndTheClassmatesFeedsOrTheRankingWithoutOne() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        ClassActivity none = Robolectric.buildActivity(ClassActivity.class).setup().get();
        AppHost.settle();
        assertTrue(none.getSupportFragmentManager().findFragmentById(R.id.container) instanceof WebViewFragment);

        Store.User coach = Store.get().users.get(Store.get().plans.get(0).coachUid);
        AppHost.logIn("13800000003", "secret-3");
        Store.User mate = Store.get().byTel("13800000003");
        mate.name = "同学";
        mate.coachUids.add(coach.uid);
        publish("班级打卡第一天");
        AppHost.logIn("13800000001", "secret-1");
        Store.get().byTel("13800000001").coachUids.add(coach.uid);
        ClassActivity mine = Robolectric.buildActivity(ClassActivity.class).setup().get();
        AppHost.settle();
        assertEquals(coach.name, ((TextView) mine.findViewById(R.id.coach_name_textView)).getText().toString());
        assertTrue(texts(mine.getWindow().getDecorView()).contains("班级打卡第一天"));
    }

    /** Publishes a tweet through the publish screen, as the logged-in user does; returns it as the server keeps it. */
    private static Store.Feed publish(String text) throws Exception {
        MaopaoAddAndCommentActivity_ add = Robolectric.buildActivity(MaopaoAddAndCommentActivity_.class).setup().get();
        ((EditText) add.findViewById(R.id.messageEdit)).setText(text);
        shadowOf(add).clickMenuItem(R.id.action_add);
        AppHost.settle();
        return Store.get().feeds.get(Store.get().feeds.size() - 1);
    }

    /** The visible texts under a view, one per line. */
    static String texts(View v) {
        StringBuilder out = new StringBuilder();
        if (!v.isShown()) return "";
        if (v instanceof TextView) out.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }
}
