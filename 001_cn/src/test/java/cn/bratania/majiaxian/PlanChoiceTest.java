package cn.bratania.majiaxian;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.activity.workout.PlanListActivity_;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import se.emilsjolander.stickylistheaders.StickyListHeadersListView;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Browse the plans, open one and choose it: the server starts it for the user; a VIP user is only told. */
public class PlanChoiceTest extends AppTest {

    @Test
    public void aPlanFromTheListIsChosen() throws Exception {
        AppHost.logIn("13800000001", "secret-1");
        Store.User user = Store.get().byTel("13800000001");
        PlanListActivity_ list = Robolectric.buildActivity(PlanListActivity_.class).setup().get();
        AppHost.settle();
        Intent open = tapRow(list, 1);
        assertEquals(PlanActivity_.class.getName(), open.getComponent().getClassName());
        int planId = open.getIntExtra("planId", -1);
        assertEquals(0, user.planId);

        PlanActivity_ plan = Robolectric.buildActivity(PlanActivity_.class, open).setup().get();
        AppHost.settle();
        Fragment day = plan.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewPager + ":0");
        day.getView().findViewById(R.id.startTrainTextView).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        ((MaterialDialog) confirm).getActionButton(DialogAction.POSITIVE).performClick();
        AppHost.settle();
        assertEquals(planId, user.planId);
        assertEquals(Store.get().plan(planId), Store.get().currentPlan(user));
        PlanListActivity_ again = Robolectric.buildActivity(PlanListActivity_.class).setup().get();
        AppHost.settle();
        assertEquals("1人参加", ((TextView) row(again, 1).findViewById(R.id.attendTextView)).getText().toString());
        // The last row is a plan like the others.
        Fragment rows = list.getSupportFragmentManager().findFragmentById(R.id.container);
        int last = ((StickyListHeadersListView) rows.getView().findViewById(R.id.stickyListHeadersListView)).getAdapter().getCount() - 1;
        assertEquals(PlanActivity_.class.getName(), tapRow(list, last).getComponent().getClassName());

        MainApplication.getInstance().isVip = true;
        assertNull(tapRow(list, 1));
    }

    /** Taps the list's row at position and returns the screen it starts, if any. */
    private static Intent tapRow(PlanListActivity_ list, int position) throws Exception {
        Fragment fragment = list.getSupportFragmentManager().findFragmentById(R.id.container);
        ((AdapterView.OnItemClickListener) fragment).onItemClick(null, row(list, position), position, 0);
        AppHost.settle();
        return shadowOf(list).getNextStartedActivity();
    }

    /** The list's row at position as the list shows it. */
    private static View row(PlanListActivity_ list, int position) {
        Fragment fragment = list.getSupportFragmentManager().findFragmentById(R.id.container);
        StickyListHeadersListView view = fragment.getView().findViewById(R.id.stickyListHeadersListView);
        ListAdapter adapter = view.getAdapter();
        return adapter.getView(position, null, view.getWrappedList());
    }
}
