/*
 * Hosts a WebViewFragment that fills the activity's content area, so a page can be shown full
 * screen. The static helpers build a launch intent that carries the page address under URL_EXTRA,
 * then start it plainly, for a result, or in a new task. onCreate picks the address, creates the
 * fragment and registers this activity as its protocol interceptor. reload, loadUrl and back
 * navigation all delegate to that fragment, so they must not be called before onCreate has run.
 */
package cn.bratania.majiaxian.activity.h5;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.base.BaseMaterialActivity;
import cn.bratania.majiaxian.fragment.h5.WebViewFragment;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.utils.ActivityUtils;

/**
 * 全屏的WebView，一些特殊的页面可以使用
 */
public class FullScreenWebViewActivity extends BaseMaterialActivity implements WebViewFragment.ProtocolInterceptor {
    public static final String TITLE_EXTRA = "title";
    public static final String URL_EXTRA = "url";
    private String url;
    WebViewFragment webViewFragment;

    public static void start(Context P, String URL) {
        P.startActivity(createIntent(P, URL));
    }

    public static void startForResult(Activity P, String URL, int requestCode) {
        P.startActivityForResult(createIntent(P, URL), requestCode);
    }

    public static void startForResult(Fragment P, String URL, int requestCode) {
        // The intent is built from the fragment's host activity, so the fragment must be attached
        // when this is called.
        P.startActivityForResult(createIntent(P.getActivity(), URL), requestCode);
    }

    /**
     * Starts this activity for a result from a support Fragment.
     */
    public static void startForResult(android.support.v4.app.Fragment fF, String URL, int requestCode) {
        fF.startActivityForResult(createIntent(fF.getActivity(), URL), requestCode);
    }

    public static void startNewTask(Context p, String URL) {
        Intent intent = createIntent(p, URL);
        // This flag is needed when the given context is not an activity, such as an application or
        // service context, because an activity started from there needs a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        p.startActivity(intent);
    }

    public static Intent createIntent(Context P, String URL) {
        Intent intent = new Intent(P, FullScreenWebViewActivity.class);
        intent.putExtra(URL_EXTRA, URL);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.full_screen_webview_layout);
        url = getIntent().getStringExtra(URL_EXTRA);
        // The address falls back in order: first the URL extra, then getDefaultUrl, then the
        // intent's data URI (for example when launched through a VIEW intent). getDefaultUrl
        // returns an empty string here, so only a subclass override changes the outcome.
        if (TextUtils.isEmpty(url)) {
            url = getDefaultUrl();
        }

        if (TextUtils.isEmpty(url))
            url = this.getIntent().getDataString();

        webViewFragment = (WebViewFragment) WebViewFragment.newInstance(url);
        webViewFragment.setInterceptor(this);
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.webviewContent, webViewFragment);
        // The commit is allowed even after the activity state was saved, accepting that this
        // transaction may be lost on restore.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        ActivityUtils.hideSoftKeyboard(this);
    }

    @Override
    public boolean intercept(WebView webView, BrataniaProtocolInfo brataniaProtocolInfo) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        ActivityUtils.hideSoftKeyboard(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    public void reload() {
        webViewFragment.reload();
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public void loadUrl(String url) {
        webViewFragment.loadUrl(url);
    }

    public String getDefaultUrl() {
        return "";
    }


    @Override
    public void onBackPressed() {
        // Steps back through the fragment's page history first; the activity closes only when the
        // fragment reports there is nothing to go back to.
        if (!webViewFragment.goBackIfPossible()) {
            super.onBackPressed();
        }
    }

}
