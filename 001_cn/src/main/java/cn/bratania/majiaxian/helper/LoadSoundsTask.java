/*
 * Runs MediaHelper.loadSounds on an AsyncTask background thread, keeping asset loading off the
 * main thread. An IOException is printed and the task still returns null.
 */
package cn.bratania.majiaxian.helper;

import android.os.AsyncTask;

import java.io.IOException;

class LoadSoundsTask extends AsyncTask<Void, Void, Void> {
    final MediaHelper helper;

    LoadSoundsTask(MediaHelper helper) {
        this.helper = helper;
    }

    @Override
    protected Void doInBackground(Void... params) {
        return this.runLoad(params);
    }

    protected Void runLoad(Void[] params) {
        try {
            this.helper.loadSounds();
        } catch(IOException e) {
            e.printStackTrace();
        }

        return null;
    }
}
