package cn.bratania.majiaxian.popup;

import android.view.View;
import android.webkit.WebView;

import cn.bratania.majiaxian.view.MJXWebView;

/**
 * Lets the overlay show itself once its page has loaded; its links go through the app's protocol handling.
 */
class PopupWebViewClient extends MJXWebView.ProtocolUrlClient {

    final PenetrateWebView view;

    PopupWebViewClient(PenetrateWebView view, MJXWebView webView) {
        webView.super();
        this.view = view;
    }

    @Override
    public void onPageFinished(WebView webView, String url) {
        super.onPageFinished(webView, url);
        view.visibilityAllowed = true;
        view.setVisibility(View.VISIBLE);
    }
}
