package cn.bratania.majiaxian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.RongCloudActivity;
import cn.bratania.majiaxian.activity.RongCloudConversationActivity;
import cn.bratania.majiaxian.activity.ServiceHistoryActivity;
import cn.bratania.majiaxian.activity.h5.CallMeSignUpActivity;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.fragment.TabCoachFragmentVip;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Tab 1 and the chat with the coach over the IM stand-in, which delivers through the stand-in server. */
public class CoachChatTest extends AppTest {

    private MainActivityCallMe home;

    /** The home, on tab 1, for a logged-in user with the given coach (or none). */
    private Store.User openCoachTab(String tel, Store.User coach) throws Exception {
        AppHost.logIn(tel, "secret-1");
        Store.User user = Store.get().byTel(tel);
        if (coach != null) user.coachUids.add(coach.uid);
        home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        AppHost.settle();
        return user;
    }

    /** Tab 1's list of the service's coaches in that home. */
    static ListView coachTab(MainActivityCallMe home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof TabCoachFragmentVip) return f.getView().findViewById(R.id.listView);
        }
        throw new AssertionError("no coach tab");
    }

    /** The student list from tab 1's menu: its conversations (page 0) or friends (page 1). */
    private ListView imList(int page) throws Exception {
        shadowOf(home).clickMenuItem(R.id.item_student_list);
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RongCloudActivity.class.getName(), next.getComponent().getClassName());
        Activity list = Robolectric.buildActivity(RongCloudActivity.class, next).setup().get();
        ViewPager pager = list.findViewById(R.id.viewPager);
        pager.setCurrentItem(page);
        AppHost.settle();
        List<View> found = new ArrayList<>();
        find(list.getWindow().getDecorView(), ListView.class, found);
        return (ListView) found.get(page == 0 ? 0 : found.size() - 1);
    }

    /** "咨询教练" on the plan screen: the screen it opens. */
    private static Intent consultCoach() {
        PlanActivity_ plan = Robolectric.buildActivity(PlanActivity_.class).setup().get();
        shadowOf(plan).clickMenuItem(R.id.item_consult_coach);
        return shadowOf(plan).getNextStartedActivity();
    }

    @Test
    public void userChatsWithHerCoach() throws Exception {
        Store.User coach = Store.get().newCoach();
        coach.name = "王教练";
        coach.ryToken = "coach-token";
        Store.User user = openCoachTab("13800000002", coach);
        assertEquals(coach.uid, consultCoach().getData().getQueryParameter("targetId"));

        ListView tab = coachTab(home);
        assertEquals(1, tab.getAdapter().getCount());
        assertEquals("王教练", tab.getAdapter().getItem(0));
        ListView friends = imList(1);
        View row = friends.getAdapter().getView(0, null, friends);
        assertEquals("王教练", ((TextView) row.findViewById(R.id.nameTextView)).getText().toString());
        tab.performItemClick(tab.getAdapter().getView(0, null, tab), 0, 0);
        Intent chatIntent = shadowOf(home).getNextStartedActivity();
        ActivityController<RongCloudConversationActivity> chat = Robolectric.buildActivity(RongCloudConversationActivity.class, chatIntent).setup();
        AppHost.settle();

        List<View> inputs = new ArrayList<>(), buttons = new ArrayList<>(), lists = new ArrayList<>();
        View root = chat.get().getWindow().getDecorView();
        find(root, EditText.class, inputs);
        find(root, Button.class, buttons);
        find(root, ListView.class, lists);
        for (String text : new String[]{"教练好", "今天练完了"}) {
            ((EditText) inputs.get(0)).setText(text);
            buttons.get(0).performClick();
            AppHost.settle();
        }
        assertEquals(2, Store.get().im.size());
        assertEquals(coach.uid, Store.get().im.get(1).to);
        assertEquals("今天练完了", Store.get().im.get(1).content);
        assertEquals(user.uid, Store.get().im.get(1).from);
        assertEquals(2, Store.get().reported.size());

        Store.get().sendIm(coach.uid, user.uid, "RC:TxtMsg", "很好，明天继续");
        AppHost.settle();
        ListView messages = (ListView) lists.get(0);
        assertEquals(3, messages.getAdapter().getCount());
        assertTrue(messages.getAdapter().getItem(2).toString().endsWith("很好，明天继续"));

        // away from the chat, the coach's next message shows on the coach tab's badge, the list names her, tab 0 has the member items
        chat.pause().stop().destroy();
        Store.get().sendIm(coach.uid, user.uid, "RC:TxtMsg", "记得拉伸");
        AppHost.settle();
        ArrayList<View> badges = new ArrayList<>();
        home.findViewById(R.id.bottom_navigation).findViewsWithText(badges, "1", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(com.aurelhubert.ahbottomnavigation.R.id.bottom_navigation_notification, badges.get(0).getId());
        assertEquals("王教练", imList(0).getAdapter().getItem(0));
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(0);
        AppHost.settle();
        assertTrue(shadowOf(home).getOptionsMenu().findItem(R.id.item_study).isVisible());
    }

    @Test
    public void userWithoutCoachHasNoServiceAndNoFriends() throws Exception {
        openCoachTab("13800000003", null);
        assertEquals("您还没有私教服务", ShadowToast.getTextOfLatestToast());
        assertEquals(null, coachTab(home).getAdapter());
        assertEquals(0, imList(1).getAdapter().getCount());
        assertEquals(CallMeSignUpActivity.class.getName(), consultCoach().getComponent().getClassName());
    }

    @Test
    public void serviceHistoryShowsOnlyTheUsersOwnService() throws Exception {
        AppHost.logIn("13800000004", "secret-1");
        Store.get().services.put("501", Store.get().byTel("13800000004"));
        for (String id : new String[]{"501", "502"}) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ServiceHistoryActivity.class).putExtra("activityId", id);
            Robolectric.buildActivity(ServiceHistoryActivity.class, intent).setup();
            AppHost.settle();
        }
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("没有该服务记录", ShadowToast.getTextOfLatestToast());
    }

    private static void find(View v, Class<?> type, List<View> into) {
        if (type.isInstance(v)) into.add(v);
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, into);
        }
    }
}
