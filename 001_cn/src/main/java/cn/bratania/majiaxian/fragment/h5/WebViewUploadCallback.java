/*
 * Reports the result of an image upload started in WebViewFragment.onActivityResult back to the
 * page through a javascript: URL. It reads the fragment's jsCallbackName and uploadIndex at
 * completion time. A failure shows a toast.
 */
package cn.bratania.majiaxian.fragment.h5;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.utils.ToastUtil;
import cn.bratania.majiaxian.view.MJXWebView;

import cn.bratania.majiaxian.gallery.ResultCallback;

import java.net.URLEncoder;

class WebViewUploadCallback implements ResultCallback {
    final WebViewFragment fragment;

    WebViewUploadCallback(WebViewFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(Object s) {
        // A null name calls the fixed callFromActivity(index, url). A page-supplied name is used
        // only if it matches FUNCTION_NAME; any other name is ignored without a message.
        if(fragment.jsCallbackName == null) {
            // URL-encoding escapes characters such as the single quote, so the value cannot end
            // the JavaScript string literal early.
            String url = URLEncoder.encode(s.toString());
            fragment.webView.loadUrl(String.format("javascript:callFromActivity(%d, '%s')", fragment.uploadIndex, url));
        } else if (fragment.jsCallbackName.matches(MJXWebView.FUNCTION_NAME)) {
            String url = URLEncoder.encode(s.toString());
            String urlString = String.format("javascript:%s('%s')", fragment.jsCallbackName, url);
            fragment.webView.loadUrl(urlString);
        }
    }

    @Override
    public void onFailure(String errorInfo) {
        // Uses the application context, so it works even if the fragment has left its activity.
        ToastUtil.show(MainApplication.getInstance(), "upload image fail " + errorInfo);
    }
}
