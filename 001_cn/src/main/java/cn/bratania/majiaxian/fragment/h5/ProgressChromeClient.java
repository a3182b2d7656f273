/*
 * Relays WebView progress and title events to WebViewFragment. At 100 percent it stops the refresh
 * spinner, and each received title goes to the fragment's titleListener when one is set.
 */
package cn.bratania.majiaxian.fragment.h5;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressChromeClient extends WebChromeClient {

    final WebViewFragment fragment;

    ProgressChromeClient(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        // Progress below 100 leaves the spinner running.
        if (newProgress >= 100) {
            fragment.refreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        // The listener is optional and may be set or replaced at any time through
        // setTitleListener.
        if(fragment.titleListener != null) {
            fragment.titleListener.onTitleChanged(view, title);
        }
    }
}
