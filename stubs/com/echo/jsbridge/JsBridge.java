// Stand-in for the com.echo JS bridge library (not served on Maven Central): a page calls
// window.JsBridge.call(module, method, json), and the bridge runs that public static method of the
// registered JsModule with (fragment, webView, JSONObject) on the main thread.
package com.echo.jsbridge;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class JsBridge {
    private final Fragment fragment;
    private final WebView webView;
    private final Map<String, Class<? extends JsModule>> modules = new HashMap<>();

    private JsBridge(Fragment fragment, WebView webView) {
        this.fragment = fragment;
        this.webView = webView;
    }

    @SafeVarargs
    public static void register(Fragment fragment, WebView webView, Class<? extends JsModule>... modules) {
        JsBridge bridge = new JsBridge(fragment, webView);
        for (Class<? extends JsModule> module : modules) bridge.modules.put(module.getSimpleName(), module);
        webView.addJavascriptInterface(bridge, "JsBridge");
    }

    @JavascriptInterface
    public void call(String module, String method, String json) {
        Class<? extends JsModule> type = modules.get(module);
        if (type == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            try {
                type.getMethod(method, Fragment.class, WebView.class, JSONObject.class)
                        .invoke(null, fragment, webView, new JSONObject(json == null ? "{}" : json));
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }
}
