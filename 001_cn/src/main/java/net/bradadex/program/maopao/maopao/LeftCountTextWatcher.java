/*
 * Keeps the post editor's remaining-character counter in step with its text and rechecks the send
 * state after every edit.
 */
package net.bradadex.program.maopao.maopao;

import android.text.Editable;

import net.bradadex.program.maopao.common.enter.SimpleTextWatcher;

class LeftCountTextWatcher extends SimpleTextWatcher {
    final MaopaoAddAndCommentActivity activity;

    LeftCountTextWatcher(MaopaoAddAndCommentActivity activity) {
        this.activity = activity;
    }

    public void afterTextChanged(Editable editable) {
        // Remaining is 1000 minus the message length, so 40 characters shows 960; nothing clamps
        // it, so it goes negative past 1000.
        int total = 1000;
        int left = total - activity.messageEdit.getText().toString().length();
        activity.leftCountTextView.setText("" + left);
        activity.updateSendState();
    }
}
