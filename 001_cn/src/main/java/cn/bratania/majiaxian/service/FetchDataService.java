/*
 * Background intent service whose constructor turns on intent redelivery. If the process dies
 * during onHandleIntent, the intent is delivered again.
 */
package cn.bratania.majiaxian.service;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

public class FetchDataService extends IntentService {

    public FetchDataService() {
        this("FetchDataService");
    }

    public FetchDataService(String name) {
        super(name);
        setIntentRedelivery(true);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
    }

    private void fetchData(Uri uri, String buyToken) {
    }
}
