/*
 * Runs the full setup of every init step in array order, using the application context and the key
 * and channel held by the AdsInitTask, and stops at the first step that throws.
 */
package com.test.abc.sdk;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

class InitStepsTask extends Ads.ExclusiveTask {
    final AdsInitTask task;

    InitStepsTask(AdsInitTask task, AtomicBoolean running) {
        super(running);
        this.task = task;
    }

    @Override
    protected void doRun() throws Exception {
        Context context = task.appContext.getApplicationContext();

        for (Ads.InitStep step : Ads.initSteps) {
            step.initAll(context, task.appKey, task.channel);
        }
    }
}
