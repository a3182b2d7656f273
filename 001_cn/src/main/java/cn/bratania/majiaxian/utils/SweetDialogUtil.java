/*
 * Shows a non-cancelable progress dialog and closes it after a fixed delay. An AsyncTask sleeps
 * for the delay off the UI thread, then dismisses the dialog back on the UI thread.
 */
package cn.bratania.majiaxian.utils;

import android.content.Context;
import android.os.AsyncTask;

import cn.pedant.SweetAlert.ProgressHelper;
import cn.pedant.SweetAlert.SweetAlertDialog;

public class SweetDialogUtil {

    public static void showAutoDismissProgressDialog(Context context,long waitTime, String title,int color){
        final SweetAlertDialog sDialog = new SweetAlertDialog(context, SweetAlertDialog.PROGRESS_TYPE);

        ProgressHelper progressHelper = sDialog.getProgressHelper();
        progressHelper.setBarColor(color);
        sDialog.setTitleText(title);
        // Back presses cannot close the dialog, so only the task's dismiss ends it.
        sDialog.setCancelable(false);
        AsyncTask<Long, Void, Void> task = new AsyncTask<Long, Void, Void>() {

            @Override
            protected void onPreExecute() {
                super.onPreExecute();
                // This runs on the thread that calls execute, which AsyncTask requires to be the
                // main thread. The dialog therefore appears before the wait starts.
                sDialog.show();
            }

            @Override
            protected void onPostExecute(Void aVoid) {
                super.onPostExecute(aVoid);
                try {
                    sDialog.dismiss();
                } catch (IllegalArgumentException e) {
                    // The dialog's window went away with its activity.
                    e.printStackTrace();
                }
            }

            @Override
            protected Void doInBackground(Long... params) {
                try {
                    // The delay is in milliseconds: a waitTime of 2000 keeps the dialog up for
                    // about two seconds. An interrupt ends the wait early, and the dialog then
                    // closes at once.
                    Thread.sleep(params[0]);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                return null;
            }
        };

        // AsyncTask may queue this task behind others on its default executor, which lengthens the
        // time the dialog stays open.
        task.execute(waitTime);
    }
}
