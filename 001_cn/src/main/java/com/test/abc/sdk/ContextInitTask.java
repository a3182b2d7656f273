/*
 * Runs only the context phase of every init step, passing the application context rather than the
 * caller's context; steps already context-initialized return at once.
 */
package com.test.abc.sdk;

import android.content.Context;

import java.util.concurrent.atomic.AtomicBoolean;

final class ContextInitTask extends Ads.ExclusiveTask {
    final Context appContext;

    ContextInitTask(AtomicBoolean running, Context appContext) {
        super(running);
        this.appContext = appContext;
    }

    @Override
    protected void doRun() throws Exception {
        Context context = this.appContext.getApplicationContext();

        for (Ads.InitStep step : Ads.initSteps) {
            step.initWithContext(context);
        }
    }
}
