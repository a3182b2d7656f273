package cn.bratania.majiaxian;

import android.content.Intent;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.LoginGuideActivity_;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.PayResponseActivity;
import cn.bratania.majiaxian.activity.PayTypeSelectActivity_;
import cn.bratania.majiaxian.activity.h5.CallMeSignUpActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.wxapi.WXPayEntryActivity;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Buying the coach service: sign-up page, pay type, Alipay / WeChat Pay, the pay result page. */
public class BuyServiceTest extends AppTest {

    @After
    public void weChatGone() {
        WXAPIFactory.payAnswer = null;
    }

    /** The sign-up page's "pay" link, as its web page sends it, opens the pay type page. */
    private PayTypeSelectActivity_ payTypePage() throws Exception {
        AppHost.logIn("13800000002", "secret-2");
        CallMeSignUpActivity signUp = Robolectric.buildActivity(CallMeSignUpActivity.class).setup().get();
        AppHost.settle();
        link(signUp, "{\"type\":\"pay\",\"productId\":\"1\",\"productPrice\":\"199\",\"productName\":\"%E7%A7%81%E6%95%99\"}");
        Intent next = shadowOf(signUp).getNextStartedActivity();
        return Robolectric.buildActivity(PayTypeSelectActivity_.class, next).setup().get();
    }

    /** A link of the page's web content, as its web page sends it. */
    private static void link(WebViewActivity page, String json) {
        WebViewFragment web = (WebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
        shadowOf(web.webView).getWebViewClient().shouldOverrideUrlLoading(web.webView, "bratania://" + json);
    }

    private static void pay(PayTypeSelectActivity_ page, int type) throws Exception {
        page.<RadioGroup>findViewById(R.id.radioGroup).check(type);
        page.findViewById(R.id.payButton).performClick();
        AppHost.settle();
    }

    private static Store.Order lastOrder() {
        return Store.get().orders.get(Store.get().orders.size() - 1);
    }

    @Test
    public void loggedOutUserIsSentToLogIn() {
        CallMeSignUpActivity signUp = Robolectric.buildActivity(CallMeSignUpActivity.class).setup().get();
        assertEquals(LoginGuideActivity_.class.getName(), shadowOf(signUp).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void weChatPayEndsUnpaidUnlessWeChatPays() throws Exception {
        PayTypeSelectActivity_ page = payTypePage();
        assertEquals("私教", page.<TextView>findViewById(R.id.productNameTextView).getText().toString());
        assertEquals("199.0", page.<TextView>findViewById(R.id.priceTextView).getText().toString());
        pay(page, R.id.payByWeixin);
        assertFalse(lastOrder().paid);
        assertEquals(19900, lastOrder().fee);
        assertNull(shadowOf(page).getNextStartedActivity());

        WXAPIFactory.payAnswer = -2;
        pay(page, R.id.payByWeixin);
        WXPayEntryActivity cancelled = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(page).getNextStartedActivity()).setup().get();
        assertTrue(cancelled.isFinishing());
        assertNull(shadowOf(cancelled).getNextStartedActivity());
        assertFalse(Store.get().users.get(lastOrder().uid).member);
        assertNull(coachTabAfterStart().getAdapter());
        assertFalse(MainApplication.getInstance().isMember);

        WXAPIFactory.payAnswer = 0;
        pay(page, R.id.payByWeixin);
        Intent answer = shadowOf(page).getNextStartedActivity();
        Store.get().paid(lastOrder().no);
        WXPayEntryActivity entry = Robolectric.buildActivity(WXPayEntryActivity.class, answer).setup().get();
        PayResponseActivity result = Robolectric.buildActivity(PayResponseActivity.class, shadowOf(entry).getNextStartedActivity()).setup().get();
        AppHost.settle();
        ListView services = result.findViewById(R.id.serviceStatusListView);
        assertEquals(2, services.getCount());
        assertTrue(Store.get().users.get(lastOrder().uid).member);
        assertTrue(page.isFinishing());
        ListView coaches = coachTabAfterStart();
        assertEquals("李教练", coaches.getAdapter().getItem(0));
        assertTrue(MainApplication.getInstance().isMember);
    }

    /** The user's next start: the home's tab 1, the list of her service's coaches. */
    private static ListView coachTabAfterStart() throws Exception {
        MainActivityCallMe home = Robolectric.buildActivity(MainActivityCallMe.class).setup().get();
        AppHost.settle();
        ((AHBottomNavigation) home.findViewById(R.id.bottom_navigation)).setCurrentItem(1);
        AppHost.settle();
        return CoachChatTest.coachTab(home);
    }

    @Test
    public void alipayOrderCannotBeSignedWithoutAKey() throws Exception {
        PayTypeSelectActivity_ page = payTypePage();
        pay(page, R.id.payByAli);
        MaterialDialog dialog = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals(page.getString(R.string.create_order_error), dialog.getTitleView().getText().toString());
        assertFalse(lastOrder().paid);
        assertFalse(Store.get().users.get(lastOrder().uid).member);
    }

    @Test
    public void mallOrderOfNoMoneyIsPaidWithPoints() throws Exception {
        AppHost.logIn("13800000002", "secret-2");
        Store.get().byTel("13800000002").points = 50;
        Store.Order order = Store.get().newOrder(Store.get().byTel("13800000002"), "mall-1", 0);
        Intent open = WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "", "http://web.app.example/moneyMall", true, false, false);
        WebViewActivity mall = Robolectric.buildActivity(WebViewActivity.class, open).setup().get();
        AppHost.settle();
        link(mall, "{\"type\":\"pay\",\"money\":\"0\",\"name\":\"%E6%8A%A4%E8%85%95\",\"order_id\":\"1\",\"order_no\":\"" + order.no + "\"}");
        AppHost.settle();
        PayResponseActivity result = Robolectric.buildActivity(PayResponseActivity.class, shadowOf(mall).getNextStartedActivity()).setup().get();
        assertEquals(result.getString(R.string.exchange_list), result.<TextView>findViewById(R.id.serviceSplicingTextView).getText().toString());
        assertTrue(order.paid);
        assertTrue(mall.isFinishing());
        assertFalse(Store.get().byTel("13800000002").member);
        assertEquals(50 - Store.get().mallPoints.get("mall-1"), Store.get().byTel("13800000002").points);
    }
}
