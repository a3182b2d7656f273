/*
 * Calls the activity's onMessageReceived for every message, ignoring its what code, arguments and
 * payload.
 */
package net.bradadex.program.maopao.maopao;

import android.os.Handler;
import android.os.Message;

class MaopaoHandler extends Handler {
    final MaopaoAddAndCommentActivity activity;

    MaopaoHandler(MaopaoAddAndCommentActivity activity) {
        this.activity = activity;
    }

    public void handleMessage(Message msg) {
        activity.onMessageReceived();
    }
}
