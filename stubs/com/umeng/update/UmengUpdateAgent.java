// Stand-in for Umeng update (com.umeng.update, not served on Maven Central): no update server is reachable: a check answers status 1 (no update), unless a test's own call set `answer`, which the next check reports as status 0 (update).
package com.umeng.update;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class UmengUpdateAgent {
    private static final int UPDATE = 0;
    private static final int NO_UPDATE = 1;
    private static UmengUpdateListener listener;
    /** The newer version the next check reports (set by a test); null: no update. */
    public static UpdateResponse answer;

    public static void setUpdateListener(UmengUpdateListener updateListener) {
        listener = updateListener;
    }

    public static void update(Context context) {
        final UpdateResponse reply = answer;
        answer = null;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onUpdateReturned(reply != null ? UPDATE : NO_UPDATE, reply);
            }
        });
    }

    public static void showUpdateDialog(Context context, UpdateResponse response) {
        if (response == null) return;
        new AlertDialog.Builder(context).setTitle(response.version).setMessage(response.updateLog)
                .setPositiveButton(android.R.string.ok, null).show();
    }
}
