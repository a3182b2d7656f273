package cn.bratania.majiaxian.popup;

import android.annotation.TargetApi;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.view.MJXWebView;

/**
 * Frame holding a WebView. For each touch, it uses the alpha of the touched pixel to decide
 * whether to keep the gesture or let its children have it.
 */
public class PenetrateWebView extends FrameLayout {
    private String pendingUrl;
    public WebView webView;
    boolean visibilityAllowed = false;
    private Activity activity;
    /**
     * Starts true and is never cleared, so loadUrl always forwards to webView at once.
     */
    private boolean webViewReady = true;
    private boolean touchConsumed;
    /**
     * Compared against 255 minus the touched pixel's alpha. At the default of 255 no pixel exceeds
     * it, so touches go to the children.
     */
    private int alpha = 255;

    public void setPenetrateAlpha(int alpha) {
        this.alpha = alpha;
    }

    public PenetrateWebView(Activity context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public PenetrateWebView(Activity context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(21)
    public PenetrateWebView(Activity context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    public PenetrateWebView(Activity context) {
        super(context);
        init(context, null);
    }

    private void init(Activity context, AttributeSet attrs){
        LayoutInflater.from(context)
            .inflate(
                R.layout.popup_webview_contaner,
                this,
                true);

        activity = context;

        // The software layer and drawing cache let onInterceptTouchEvent read the rendered pixels
        // as a bitmap.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        this.setDrawingCacheEnabled(true);

        webView = (WebView) findViewById(R.id.webView);
        if (webView != null) {
            webViewReady = true;
            configureWebView(webView);
            if (pendingUrl != null) {
                webView.loadUrl(pendingUrl);
            }
        }
    }

    /**
     * A transparent background keeps areas the page leaves empty at alpha 0 for the touch test.
     * Long presses are swallowed by PenetrateLongClickListener.
     */
    private void configureWebView(WebView view) {
        view.setOnLongClickListener(new PenetrateLongClickListener(this));
        view.setLongClickable(false);
        view.setBackgroundColor(0x00000000);
        view.getSettings().setJavaScriptEnabled(true);
        view.setWebViewClient(new PopupWebViewClient(this, (MJXWebView) view));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // When inflated from XML, the child WebView is found by id again and reconfigured.
        webView = (WebView) PenetrateWebView.this.findViewById(R.id.webView);
        configureWebView(webView);

        if (pendingUrl != null) {
            webView.loadUrl(pendingUrl);
        }
    }

    /**
     * Reports the gesture as consumed once onInterceptTouchEvent has claimed a down event.
     */
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return touchConsumed;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Only ACTION_DOWN is tested; later events of a gesture are never intercepted here. Any
        // error while reading the pixel, such as a touch outside the bitmap, leaves intercept
        // true.
        boolean intercept = true;

        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            try {
                // 根据触摸点像素的透明度决定是否拦截
                buildDrawingCache(true);
                Bitmap bitmap = this.getDrawingCache();
                int touchedPix = bitmap.getPixel((int) ev.getX(), (int) ev.getY());
                // Inverted alpha. A pixel with alpha 100 gives 155, which exceeds the overlay's
                // 127 and claims the touch. Alpha 200 gives 55, so the touch goes to the WebView.
                int pixAlpha = 255 - Color.alpha(touchedPix);

                if (pixAlpha > alpha) {
                    touchConsumed = true;
                } else {
                    destroyDrawingCache();
                    intercept = false;
                }

            } catch (Throwable e) {}
        } else {
            intercept = false;
        }
        return intercept;
    }

    /**
     * Resets visibilityAllowed, so setVisibility(VISIBLE) is ignored until the flag is set again.
     */
    public void loadUrl(String url) {
        visibilityAllowed = false;
        pendingUrl = url;
        if (webViewReady) {
            webView.loadUrl(url);
            pendingUrl = null;
        }
    }

    /**
     * VISIBLE is applied only while visibilityAllowed is true; INVISIBLE and GONE always pass
     * through.
     */
    @Override
    public void setVisibility(int visibility) {
        if (visibility != View.VISIBLE || visibilityAllowed) {
            super.setVisibility(visibility);
        }
    }
}
