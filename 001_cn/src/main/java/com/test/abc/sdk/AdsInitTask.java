/*
 * Holds the arguments of Ads.init and, while the shared init flag is held, hands itself to an
 * InitStepsTask that runs every step's full setup under stepsRunning.
 */
package com.test.abc.sdk;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

final class AdsInitTask extends Ads.ExclusiveTask {
    final Context appContext;
    final String appKey;
    final String channel;

    AdsInitTask(AtomicBoolean running, Context context, String appKey, String channel) {
        super(running);
        this.appContext = context;
        this.appKey = appKey;
        this.channel = channel;
    }

    @Override
    protected void doRun() throws Exception {
        new InitStepsTask(this, Ads.stepsRunning).runOnce();
    }

}
