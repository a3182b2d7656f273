/*
 * Hosts a WebViewFragment in a standalone toolbar activity, with an optional dark layout for the
 * free-user splash page. The URL and title come from intent extras, falling back to getDefaultUrl
 * and getDefaultTitle; the activity registers with EventBus in onCreate and unregisters in
 * onDestroy, closing on an order event and, on alarm, data or notification events, replacing
 * itself with the main screen. Every page title the fragment reports replaces the toolbar title.
 */
package cn.bratania.majiaxian.activity.h5;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.webkit.WebView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;

import de.greenrobot.event.EventBus;

/**
 * 新用户选择计划
 */
public class NewUserChoosePlanActivity extends BaseMaterialActivity
        implements WebViewFragment.OnTitleChangedListener,
        WebViewFragment.ProtocolInterceptor {

    /**
     * 标题
     */
    public static final String EXTRA_TITLE = "title";
    /**
     * 网页url
     */
    public static final String EXTRA_URL = "url";
    /**
     * 在标题栏展示返回箭头
     */
    public static final String EXTRA_DISPLAY_HOME_AS_UP = "displayHomeAsUpdate";
    /**
     * 深色背景（启动页）
     */
    public static final String EXTRA_DARK_THEME = "darkTheme";

    WebViewFragment webViewFragment;

    private String title;
    private String url;
    private Toolbar toolbar;

    /**
     * No title extra is set, so the toolbar starts with the empty default title until the splash
     * page reports one.
     */
    public static void startSplash(Context context) {
        Intent intent = new Intent(context, NewUserChoosePlanActivity.class);
        intent.putExtra(EXTRA_URL, "file:///android_asset/free_user_splash.html");
        intent.putExtra(EXTRA_DISPLAY_HOME_AS_UP, false);
        intent.putExtra(EXTRA_DARK_THEME, true);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final boolean darkTheme = getIntent().getBooleanExtra(EXTRA_DARK_THEME, false);

        // The chosen layout must be in place before the fragment and toolbar lookups below, which
        // search it by id.
        if (darkTheme) {
            setContentView(R.layout.callme_base_webview_dark_layout);
        } else {
            setContentView(R.layout.callme_base_webview_layout);
        }

        title = getIntent().getStringExtra(EXTRA_TITLE);
        url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl();
        }

        final Bundle extras = new Bundle();
        extras.putString(EXTRA_URL, url);

        FragmentManager fragmentManager = getSupportFragmentManager();
        webViewFragment = (WebViewFragment) fragmentManager.findFragmentById(R.id.webviewContent);
        // After a recreation the fragment manager returns the restored fragment, so a new one is
        // added only on first creation; the interceptor and title listener are set on either.
        if (webViewFragment == null) {
            webViewFragment = (WebViewFragment) WebViewFragment.newInstance(url);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.webviewContent, webViewFragment);
            fragmentTransaction.commit();
        }
        webViewFragment.setInterceptor(this);
        webViewFragment.setTitleListener(this);

        if (TextUtils.isEmpty(title)) {
            title = getDefaultTitle();
        }
        final boolean displayHomeAsUpdate = getIntent().getBooleanExtra(EXTRA_DISPLAY_HOME_AS_UP, true);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar set on the line above, so it is not null here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpdate);
        setTitle(title);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * EventBus calls onEvent on the posting thread, unlike the onEventMainThread handlers below,
     * which run on the main thread.
     */
    public void onEvent(Events.OrderEvent event) {
        finish();
    }

    @Override
    public boolean intercept(WebView webview, BrataniaProtocolInfo info) {
        // Never handles a protocol call itself and always returns false.
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Both reloadPage and loadUrl need onCreate to have run, since webViewFragment is null before
     * it.
     */
    public void reloadPage() {
        webViewFragment.reload();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 默认的标题。如果Intent没有传标题进来就用它
     */
    public String getDefaultTitle() {
        return "";
    }
    /**
     * 默认的url，如果Intent没传url进来就用它
     */
    public String getDefaultUrl() {
        return "";
    }

    public void loadUrl(final String url) {
        webViewFragment.loadUrl(url);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        // Other items return false without calling super.
        return false;
    }

    /**
     * 网页能后退时先后退，否则关闭页面
     */
    @Override
    public void onBackPressed() {
        if (!webViewFragment.goBackIfPossible()) {
            super.onBackPressed();
        }
    }

    @Override
    public void onTitleChanged(WebView view, String title) {
        // Unlike WebViewActivity, any title extra is overwritten by the page's title.
        setTitle(title);
    }

    public void onEventMainThread(Events.AlarmEvent event) {
        finishAndOpenMain();
    }

    public void onEventMainThread(Events.DataEvent event) {
        finishAndOpenMain();
    }

    public void onEventMainThread(Events.NotificationEvent event) {
        finishAndOpenMain();
    }

    /**
     * Shared by the three main-thread event handlers above.
     */
    private void finishAndOpenMain() {
        finish();
        startActivity(new Intent(this, MainActivityCallMe.class));
    }
}
