package cn.bratania.majiaxian;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.webkit.WebViewClient;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.ProcessGuidanceActivity;
import cn.bratania.majiaxian.activity.h5.FullScreenWebViewActivity;
import cn.bratania.majiaxian.activity.h5.HongBaoActivity;
import cn.bratania.majiaxian.activity.h5.HowToCountHeartRateActivity;
import cn.bratania.majiaxian.activity.h5.LevelActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.cache.MemoryCache;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.popup.PenetrateWebView;
import cn.bratania.majiaxian.popup.PopupConfig;
import cn.bratania.majiaxian.popup.PopupManager;
import cn.bratania.majiaxian.router.Router;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;
import com.echo.jsbridge.JsBridge;

import net.bradadex.program.maopao.common.photopick.PhotoPickActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** In-app web pages: the page activities, the bratania:// links, the JS module, the router, popups and the me tab's pages. */
public class WebPagesTest extends AppTest {

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static WebViewFragment web(FragmentActivity page) {
        return (WebViewFragment) page.getSupportFragmentManager().getFragments().get(0);
    }

    private static String loaded(FragmentActivity page) {
        return shadowOf(web(page).webView).getLastLoadedUrl();
    }

    /** A link in the page, as the page's click sends it. */
    private static void link(FragmentActivity page, String url) {
        shadowOf(web(page).webView).getWebViewClient().shouldOverrideUrlLoading(web(page).webView, url);
    }

    private static WebViewActivity page(String url) {
        return open(WebViewActivity.class, WebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "", url, true, false, false));
    }

    /** A popup_config.json item: the page shown over the route's screen. */
    private static void popup(String route, String page) throws Exception {
        PopupConfig.PopupItem item = new PopupConfig.PopupItem();
        item.setUrl(route);
        item.setTitle(page);
        Field config = PopupManager.class.getDeclaredField("config");
        config.setAccessible(true);
        ((PopupConfig) config.get(PopupManager.getInstance())).getItems().add(item);
    }

    private static String popupPage(Activity screen) {
        PenetrateWebView popup = screen.findViewById(R.id.penetrate_web_container);
        return shadowOf(popup.webView).getLastLoadedUrl();
    }

    @Test
    public void eachPageActivityLoadsItsPage() throws Exception {
        AppHost.logIn("13800000011", "secret-11");
        String uid = Store.get().byTel("13800000011").uid;
        WebViewActivity protocol = page("file:///android_asset/user_protocol.html");
        assertEquals("file:///android_asset/user_protocol.html", loaded(protocol));
        assertEquals("file:///android_asset/howToGetHeartRate.html", loaded(open(HowToCountHeartRateActivity.class, null)));
        assertEquals("http://web.trainer.example/student/level/" + uid + "?uid=" + uid, loaded(open(LevelActivity.class, null)));
        assertEquals("http://web.trainer.example/hongbao?uid=" + uid + "&share=1", loaded(open(HongBaoActivity.class, null)));
        FullScreenWebViewActivity full = open(FullScreenWebViewActivity.class,
                FullScreenWebViewActivity.createIntent(RuntimeEnvironment.getApplication(), "http://web.app.example/help"));
        assertEquals("http://web.app.example/help", loaded(full));
        for (String asset : new String[]{"user_protocol.html", "error.html", "howToGetHeartRate.html", "free_user_splash.html"}) {
            RuntimeEnvironment.getApplication().getAssets().open(asset).close();
        }
        // a page that fails to load shows the error page
        shadowOf(web(full).webView).getWebViewClient().onReceivedError(web(full).webView, -2, "offline", "http://web.app.example/help");
        assertEquals("file:///android_asset/error.html", loaded(full));
    }

    @Test
    public void aPageUploadsThePickedImage() throws Exception {
        AppHost.logIn("13800000016", "secret-16");
        WebViewActivity page = page("http://web.app.example/userData");
        link(page, "bratania://{\"type\":\"image\",\"function\":\"onImage\"}");
        Intent pick = shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(PhotoPickActivity.class.getName(), pick.getComponent().getClassName());
        File photo = new File(page.getCacheDir(), "front.png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", photo);
        ArrayList<PhotoPickActivity.ImageInfo> picked = new ArrayList<>();
        picked.add(new PhotoPickActivity.ImageInfo("file://" + photo.getPath()));
        shadowOf(page).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("data", picked));
        AppHost.settle();
        String callback = loaded(page);
        assertTrue(callback, callback.startsWith("javascript:onImage('"));
        String url = URLDecoder.decode(callback.substring("javascript:onImage('".length(), callback.length() - 2), "UTF-8");
        assertNotNull(Store.get().uploads.get(url));
    }

    @Test
    public void protocolLinksDoWhatTheirBranchSays() throws Exception {
        AppHost.logIn("13800000012", "secret-12");
        WebViewActivity page = page("http://web.app.example/notice");
        link(page, "bratania://{\"type\":\"jump\",\"url\":\"rules\"}");
        Intent jump = shadowOf(page).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), jump.getComponent().getClassName());
        assertEquals("http://web.app.example/rules", jump.getStringExtra(WebViewActivity.EXTRA_URL));

        // the app's own pages may read the API host's cookies; a page of another host may not
        String cookieName = "bratania://{\"type\":\"cookieName\",\"domain\":\"api.example\",\"name\":\"uid\",\"function\":\"onUid\"}";
        WebViewActivity other = page("http://other.example/");
        link(other, cookieName);
        assertEquals("http://other.example/", loaded(other));
        link(page, cookieName);
        assertEquals("javascript:onUid('" + Store.get().byTel("13800000012").uid + "')", loaded(page));

        link(page, "bratania://{\"type\":\"alert\",\"content\":\"%E8%AF%B7%E5%85%88%E7%99%BB%E5%BD%95\"}");
        MaterialDialog alert = (MaterialDialog) ShadowDialog.getLatestDialog();
        assertEquals("请先登录", alert.getContentView().getText().toString());

        // malformed JSON and an unknown module are dropped: nothing opens, the page stays
        link(page, "bratania://{\"type\":\"change\",");
        link(page, "bratania://{\"type\":\"change\",\"module\":\"nowhere\"}");
        assertNull(shadowOf(page).getNextStartedActivity());
        assertFalse(page.isFinishing());

        link(page, "bratania://{\"type\":\"change\",\"module\":\"tab_sns\"}");
        Intent tab = shadowOf(page).getNextStartedActivity();
        assertEquals(MainActivityCallMe.class.getName(), tab.getComponent().getClassName());
        assertEquals(2, tab.getIntExtra("switchToTab", -1));
        assertTrue(page.isFinishing());
    }

    @Test
    public void pageCallsReachTheJsModule() throws Exception {
        AppHost.logIn("13800000013", "secret-13");
        WebViewActivity page = page("http://web.app.example/guide");
        JsBridge bridge = (JsBridge) shadowOf(web(page).webView).getJavascriptInterface("JsBridge");
        bridge.call("WebFragmentJsModule", "addMenu", "{\"title\":\"规则\",\"url\":\"http://web.app.example/rules\"}");
        ShadowLooper.idleMainLooper();
        web(page).onOptionsItemSelected(shadowOf(page).getOptionsMenu().getItem(0));
        assertEquals("http://web.app.example/rules", loaded(page));

        bridge.call("WebFragmentJsModule", "startAndFinish", "{\"url\":\"stage?uid=1\"}");
        ShadowLooper.idleMainLooper();
        assertEquals("http://web.app.example/stage?uid=1",
                shadowOf(page).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
        assertTrue(page.isFinishing());
    }

    @Test
    public void routeOpensItsScreenWithItsPopupAndTheServerNotice() throws Exception {
        AppHost.logIn("13800000014", "secret-14");
        popup("mjx://pt/process-guide", "http://web.app.example/notice");

        WebViewActivity page = page("http://web.app.example/guide");
        link(page, "bratania://{\"type\":\"processGuide\"}");
        Intent routed = shadowOf(page).getNextStartedActivity();
        assertEquals(ProcessGuidanceActivity.class.getName(), routed.getComponent().getClassName());
        assertEquals("present", routed.getStringExtra("activityTransitionType"));
        assertTrue(page.isFinishing());
        ProcessGuidanceActivity guide = open(ProcessGuidanceActivity.class, routed);
        assertEquals("http://web.app.example/notice", popupPage(guide));
        // the popup shows once its page has loaded; its links go through the app's protocol handling
        PenetrateWebView popup = guide.findViewById(R.id.penetrate_web_container);
        WebViewClient client = shadowOf(popup.webView).getWebViewClient();
        assertEquals(View.INVISIBLE, popup.getVisibility());
        client.onPageFinished(popup.webView, "http://web.app.example/notice");
        assertEquals(View.VISIBLE, popup.getVisibility());
        client.shouldOverrideUrlLoading(popup.webView, "bratania://{\"type\":\"jump\",\"url\":\"rules\"}");
        assertEquals("http://web.app.example/rules", shadowOf(guide).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));
        client.shouldOverrideUrlLoading(popup.webView, "bratania://{\"type\":\"close\"}");
        assertNull(guide.findViewById(R.id.penetrate_web_container));

        // the me tab's route goes to the home screen's fourth tab
        assertEquals(Router.RESULT_SUCCESS, Router.navigate(page, "mjx://me"));
        assertEquals(3, shadowOf(page).getNextStartedActivity().getIntExtra("switchToTab", -1));

        Store.get().notices.put("tab_sns", List.of("<p>本周社区活动</p>"));
        MemoryCache.getInstance(false).clear(); // the notices answer is kept for the process's life
        MainActivityCallMe home = open(MainActivityCallMe.class, null);
        home.<AHBottomNavigation>findViewById(R.id.bottom_navigation).setCurrentItem(2);
        AppHost.settle();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        WebViewFragment notice = (WebViewFragment) home.getSupportFragmentManager().findFragmentById(R.id.webViewFragment);
        assertEquals("<p>本周社区活动</p>", shadowOf(notice.webView).getLastLoadData().data);
    }

    @Test
    public void meTabPointsComeFromTheServerAndActivationIsChecked() throws Exception {
        AppHost.logIn("13800000015", "secret-15");
        Store.User user = Store.get().byTel("13800000015");
        user.points = 40;
        popup("mjx://me", "http://web.app.example/rules");
        ActivityController<MainActivityCallMe> controller = Robolectric.buildActivity(MainActivityCallMe.class).setup();
        MainActivityCallMe home = controller.get();
        AHBottomNavigation tabs = home.findViewById(R.id.bottom_navigation);
        tabs.setCurrentItem(2); // the pager then holds the me tab, which gets its popup when it shows
        tabs.setCurrentItem(3);
        AppHost.settle();
        assertEquals("http://web.app.example/rules", popupPage(home));
        TextView wallet = home.findViewById(R.id.walletTextView);
        wallet.performClick();
        // not activated (no WeChat bound): WeChat sign-in comes first, which the stand-in refuses: no page opens
        AppHost.settle();
        assertNull(shadowOf(home).getNextStartedActivity());
        assertFalse(PreferenceUtil.getBoolean(home, "activate_status", false));

        user.wxUnionId = "wx-15";
        controller.pause().resume();
        AppHost.settle();
        wallet.performClick();
        Intent withdraw = shadowOf(home).getNextStartedActivity();
        assertEquals("http://web.app.example/pointWithdraw?uid=" + user.uid + "&available=40&withdrawn=0&total=40",
                withdraw.getStringExtra(WebViewActivity.EXTRA_URL));
        // a withdrawal of part of the points is stored, and the wallet shows it
        link(open(WebViewActivity.class, withdraw), "bratania://{\"type\":\"points\",\"integral\":\"15\"}");
        AppHost.settle();
        controller.pause().resume();
        AppHost.settle();
        wallet.performClick();
        assertEquals("http://web.app.example/pointWithdraw?uid=" + user.uid + "&available=25&withdrawn=15&total=40",
                shadowOf(home).getNextStartedActivity().getStringExtra(WebViewActivity.EXTRA_URL));

        home.findViewById(R.id.levelTextView).performClick();
        assertEquals(LevelActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertNotNull(open(LevelActivity.class, null).findViewById(R.id.webviewContent));
    }
}
