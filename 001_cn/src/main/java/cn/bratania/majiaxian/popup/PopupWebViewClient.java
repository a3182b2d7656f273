package cn.bratania.majiaxian.popup;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Lets the overlay show itself once its page has loaded.
 */
class PopupWebViewClient extends WebViewClient {

    final PenetrateWebView view;

    PopupWebViewClient(PenetrateWebView view) {
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        view.visibilityAllowed = true;
        view.setVisibility(View.VISIBLE);
    }
}
