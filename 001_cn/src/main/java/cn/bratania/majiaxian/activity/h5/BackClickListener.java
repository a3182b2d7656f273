/*
 * Forwards clicks from the custom home indicator to the WebViewActivity it was built with, whose
 * onHomeIndicatorClick finishes that activity; instances come only from the static factories
 * because the constructor is private.
 */
package cn.bratania.majiaxian.activity.h5;

import android.view.View;

final class BackClickListener implements View.OnClickListener {
    private final WebViewActivity activity;

    private BackClickListener(WebViewActivity activity) {
        this.activity = activity;
    }

    public static View.OnClickListener create(WebViewActivity activity) {
        return new BackClickListener(activity);
    }

    private static View.OnClickListener createWithBackAction(WebViewActivity activity) {
        return new BackClickListener(activity);
    }

    @Override
    public void onClick(View v) {
        this.activity.onHomeIndicatorClick(v);
    }
}
