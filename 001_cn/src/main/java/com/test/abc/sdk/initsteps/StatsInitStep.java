package com.test.abc.sdk.initsteps;

import android.content.Context;

import com.test.abc.sdk.Ads;
import com.test.abc.sdk.EventReporter;
import com.test.abc.sdk.HistoryDatabase;
import com.test.abc.sdk.SdkState;

public class StatsInitStep extends Ads.InitStep {
    @Override
    protected void onInitContext(Context context) throws Exception {
        SdkState.eventReporter = new EventReporter();
        SdkState.history = new HistoryDatabase(context, "ads_history.db", 1);
    }

    @Override
    protected void onInitAll(Context context, String appKey, String channel) throws Exception {
    }
}
