package cn.bratania.majiaxian.fragment.h5;

import android.webkit.WebView;

import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.view.MJXWebView;

import com.google.gson.Gson;

class ProtocolWebViewClient extends MJXWebView.ProtocolUrlClient {

    final WebViewFragment fragment;

    ProtocolWebViewClient(WebViewFragment fragment, MJXWebView webView) {
        // ProtocolUrlClient is an inner class of MJXWebView, so it needs a qualified superclass
        // constructor call bound to this webView instance.
        webView.super();
        this.fragment = fragment;
    }


    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (!super.shouldOverrideUrlLoading(view, url)) {
            if (url != null && url.startsWith("bratania://")) {
                String protocolUrl = url.substring("bratania://".length());
                try {
                    Gson gson = new Gson();
                    BrataniaProtocolInfo protocolInfo = gson.fromJson(protocolUrl, BrataniaProtocolInfo.class);
                    fragment.handleProtocol(view, protocolInfo);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        // Returns true in every case, so the WebView itself never follows a link. Links that are
        // neither handled above nor by the superclass are simply dropped.
        return true;
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description,
                                String failingUrl) {
        super.onReceivedError(view, errorCode, description, failingUrl);
        // Replaces the failed page with the app's asset error.html.
        fragment.webView.loadUrl("file:///android_asset/error.html");
        fragment.refreshLayout.setRefreshing(false);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        fragment.refreshLayout.setRefreshing(false);
    }
}
