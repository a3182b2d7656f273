package cn.bratania.majiaxian.popup;

import android.view.View;

/**
 * Returning true marks every long press as handled, so no further long-click handling runs.
 */
class PenetrateLongClickListener implements View.OnLongClickListener {

    final PenetrateWebView view;

    PenetrateLongClickListener(PenetrateWebView view){
        this.view = view;
    }

    @Override
    public boolean onLongClick(View view) {
        return true;
    }
}
