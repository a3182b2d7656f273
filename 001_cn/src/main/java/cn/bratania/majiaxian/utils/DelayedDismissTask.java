/*
 * Shows a dialog, waits off the UI thread, then dismisses it. onPreExecute shows the dialog,
 * doInBackground sleeps for the first argument in milliseconds, and onPostExecute dismisses the
 * dialog back on the UI thread.
 */
package cn.bratania.majiaxian.utils;

import android.os.AsyncTask;

import com.afollestad.materialdialogs.MaterialDialog;

final class DelayedDismissTask extends AsyncTask<Long, Long, Void> {
    final MaterialDialog dialog;

    DelayedDismissTask(MaterialDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    protected Void doInBackground(Long... params) {
        return sleepInBackground(params);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        dialog.show();
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        dismissDialog(aVoid);
    }

    protected void dismissDialog(Void aVoid) {
        super.onPostExecute(aVoid);
        // An IllegalArgumentException from dismiss is printed rather than thrown.
        try {
            dialog.dismiss();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
    }

    protected Void sleepInBackground(Long... params) {
        try {
            // If the sleep is interrupted it ends early, and the dialog is still dismissed.
            Thread.sleep(params[0]);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return null;
    }
}
