package cn.bratania.majiaxian.utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog that shows the given layout.
 */
public class CustomDialog {

    private final Dialog dialog;

    public CustomDialog(Context context, int layoutRes) {
        dialog = new Dialog(context);
        dialog.setContentView(layoutRes);
    }

    public CustomDialog(Context context, int layoutRes, int theme) {
        dialog = new Dialog(context, theme);
        dialog.setContentView(layoutRes);
    }

    public CustomDialog show() {
        dialog.show();
        return this;
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
