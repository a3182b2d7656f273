/*
 * Click listener that dismisses one dialog through DialogHelper.dismissDialog. showWebViewDialog
 * attaches it to the web dialog's close button.
 */
package cn.bratania.majiaxian.utils;

import android.view.View;

import com.afollestad.materialdialogs.MaterialDialog;

final class DismissOnClickListener implements View.OnClickListener {
    private final MaterialDialog dialog;

    private DismissOnClickListener(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    public static View.OnClickListener create(MaterialDialog dialog){
        return new DismissOnClickListener(dialog);
    }

    @Override
    public void onClick(View view) {
        DialogHelper.dismissDialog(dialog, view);
    }
}
