package cn.bratania.majiaxian;

import android.content.Intent;
import android.widget.ListView;

import cn.bratania.majiaxian.activity.ShowPlanDetailActivity_;
import cn.bratania.majiaxian.config.ApiUrls;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.ShareAction;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Share: a plan's detail page shares the plan's name and its link through the share service. */
public class ShareTest extends AppTest {

    @Test
    public void planDetailSharesItsTitleAndLink() throws Exception {
        AppHost.logIn("13800000031", "pw");
        Intent open = new Intent().putExtra(ShowPlanDetailActivity_.PLAN_ID_EXTRA, "2");
        ShowPlanDetailActivity_ detail = Robolectric.buildActivity(ShowPlanDetailActivity_.class, open).setup().get();
        AppHost.settle();
        shadowOf(detail).clickMenuItem(R.id.action_share);
        MaterialDialog choose = (MaterialDialog) ShadowDialog.getLatestDialog();
        ListView targets = choose.getListView();
        targets.performItemClick(targets.getAdapter().getView(0, null, targets), 0, 0);
        AppHost.settle();

        assertEquals("14天核心塑形", ShareAction.last.getTitle());
        String uid = PreferenceUtil.getString(detail, "uid");
        assertEquals(String.format(ApiUrls.SHARE_URL_FORMAT, "2", uid), ShareAction.last.getTargetUrl());
    }
}
