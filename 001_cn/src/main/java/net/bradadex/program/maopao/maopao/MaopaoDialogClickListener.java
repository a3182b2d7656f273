/*
 * Adapts dialog button clicks to MaopaoAddAndCommentActivity.onDialogClick; the dialog and which
 * button was pressed are discarded, so every button makes the same call.
 */
package net.bradadex.program.maopao.maopao;

import android.content.DialogInterface;

class MaopaoDialogClickListener implements DialogInterface.OnClickListener {
    final MaopaoAddAndCommentActivity activity;

    MaopaoDialogClickListener(MaopaoAddAndCommentActivity activity) {
        this.activity = activity;
    }

    public void onClick(DialogInterface dialog, int which) {
        activity.onDialogClick();
    }
}
