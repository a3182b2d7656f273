/*
 * Hosts a WebViewFragment inside an activity that subclasses specialize through getDefaultTitle,
 * getDefaultUrl and intercept. The static start methods all build their intent with createIntent,
 * which passes title, URL and bar options as extras. onCreate picks a toolbar or a bar-less
 * layout, resolves the URL, attaches or reuses the fragment, registers as its protocol interceptor
 * and title listener, and registers with EventBus until onDestroy. Back first navigates web
 * history, and an order event closes the page.
 */
package cn.bratania.majiaxian.activity.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.d.Events;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;

import de.greenrobot.event.EventBus;

public class WebViewActivity extends BaseMaterialActivity implements WebViewFragment.OnTitleChangedListener,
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
     * 无标题栏
     */
    public static final String EXTRA_TRANSPARENT_TITLE_BAR = "transparentTitleBar";

    WebViewFragment webViewFragment;

    private String title;
    private String url;
    private ImageButton homeIndicator;
    private Toolbar toolbar;

    /**
     * 打开此WebView
     */
    public static void start(Context context, String title, String url) {
        // An empty or null URL makes this overload do nothing; the other start overloads pass such
        // a URL on, and onCreate then falls back to getDefaultUrl.
        if (!TextUtils.isEmpty(url)) {
            start(context, title, url, true);
        }
    }

    /**
     * 打开此WebView
     *
     * @param displayHomeAsUp   是否在标题栏显示返回按钮
     */
    public static void start(Context context, String title, String url, boolean displayHomeAsUp) {
        start(context, title, url, displayHomeAsUp, false);
    }

    /**
     * 打开此WebView
     *
     * @param displayHomeAsUp   是否在标题栏显示返回按钮
     * @param transparentTitleBar 不显示标题栏，用一个按钮代替
     */
    public static void start(Context context, String title, String url,
                             boolean displayHomeAsUp, boolean transparentTitleBar) {
        startWithOptions(context, title, url, displayHomeAsUp, transparentTitleBar, false);
    }

    public static void startWithOptions(Context context, String title, String url,
                                        boolean displayHomeAsUp, boolean transparentTitleBar,
                                        boolean presentTransition) {
        final Intent intent = createIntent(context, title, url,
                displayHomeAsUp, transparentTitleBar, presentTransition);
        // The null options bundle starts the activity with no launch options.
        context.startActivity(intent, null);
    }

    /**
     * 为了返回结果
     */
    public static void startForResult(Activity activity, String title, String url, int requestCode) {
        final Intent intent = createIntent(activity, title, url, true, false, false);
        activity.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, String title, String url, int requestCode) {
        // getActivity is null when the fragment is not attached, so call this only from an
        // attached fragment.
        final Intent intent = createIntent(fragment.getActivity(), title, url, true, false, false);
        fragment.startActivityForResult(intent, requestCode);
    }

    public static void startForResult(Fragment fragment, String title, String url, int requestCode, boolean presentTransition) {
        final Intent intent = createIntent(fragment.getActivity(), title, url, true, false, presentTransition);
        fragment.startActivityForResult(intent, requestCode);
    }

    /**
     * 在另一个任务中打开
     */
    public static void startInNewTask(Context context, String title, String url, boolean displayHomeAsUp) {
        final Intent intent = createIntent(context, title, url,
                displayHomeAsUp, false, false);
        // NEW_TASK lets a non-activity context, such as an application or service, start it.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    public static Intent createIntent(Context context, String title, String url,
                                      boolean displayHomeAsUp, boolean transparentTitleBar,
                                      boolean presentTransition) {
        // Always targets WebViewActivity itself, so a subclass cannot be launched through these
        // helpers.
        final Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra(EXTRA_TITLE, title);
        intent.putExtra(EXTRA_URL, url);
        intent.putExtra(EXTRA_DISPLAY_HOME_AS_UP, displayHomeAsUp);
        intent.putExtra(EXTRA_TRANSPARENT_TITLE_BAR, transparentTitleBar);
        intent.putExtra("activityTransitionType", "present");
        // Uses the same key as the line above and replaces it, so the extra is "present" only when
        // presentTransition is true and null otherwise.
        intent.putExtra("activityTransitionType", presentTransition ? "present" : null);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final boolean transparentTitleBar = getIntent().getBooleanExtra(EXTRA_TRANSPARENT_TITLE_BAR, false);

        // The bar-less layout skips all title handling, so title stays null and page titles go to
        // setTitle through onTitleChanged.
        if (transparentTitleBar) {
            setContentView(R.layout.activity_webview_no_actionbar);
            homeIndicator = (ImageButton) findViewById(R.id.customHomeIndicator);
            homeIndicator.setOnClickListener(BackClickListener.create(this));
        } else {
            setContentView(R.layout.callme_base_webview_layout);

            title = getIntent().getStringExtra(EXTRA_TITLE);
            if (TextUtils.isEmpty(title)) {
                title = getDefaultTitle();
            }
            final boolean displayHomeAsUpdate = getIntent().getBooleanExtra(EXTRA_DISPLAY_HOME_AS_UP, true);
            toolbar = (Toolbar) findViewById(R.id.toolbar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(displayHomeAsUpdate);
            setTitle(title);
        }

        // Fallback order is the URL extra, then the subclass default, then the launching intent's
        // data URI. Subclasses' getDefaultUrl runs here, before any code after super.onCreate in
        // their own onCreate.
        url = getIntent().getStringExtra(EXTRA_URL);
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl();
        }
        if (TextUtils.isEmpty(url)) {
            url = getIntent().getDataString();
        }

        FragmentManager fragmentManager = getSupportFragmentManager();
        webViewFragment = (WebViewFragment) fragmentManager.findFragmentById(R.id.webviewContent);
        // Only the first creation adds a fragment; after recreation the manager returns the
        // restored one, and both get this activity as interceptor and title listener.
        if (webViewFragment == null) {
            webViewFragment = (WebViewFragment) WebViewFragment.newInstance(url);
            FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
            fragmentTransaction.add(R.id.webviewContent, webViewFragment);
            fragmentTransaction.commit();
        }
        webViewFragment.setInterceptor(this);
        webViewFragment.setTitleListener(this);
        EventBus.getDefault().register(this);
    }

    /**
     * Package-private entry for BackClickListener, used by the bar-less layout's home button.
     */
    void onHomeIndicatorClick(View v) {
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    public void onEvent(Events.OrderEvent event) {
        finish();
    }

    @Override
    public boolean intercept(WebView webview, BrataniaProtocolInfo info) {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * reloadPage and loadUrl need onCreate to have run, since webViewFragment is null before it.
     */
    public void reloadPage() {
        webViewFragment.reload();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * 在标题未作指定的情况下起效。用于子类覆写
     */
    public String getDefaultTitle() {
        return "";
    }
    /**
     * 默认的url，如果url为空就用它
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
        // Other items return false without calling super; subclasses with their own menus call
        // this method for items they do not handle.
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
        // Page titles are shown only when no title came from the intent or getDefaultTitle, e.g.
        // LevelActivity's empty default lets the page title through while HongBaoActivity keeps
        // its fixed title.
        if (TextUtils.isEmpty(this.title)) {
            setTitle(title);
        }
    }
}
