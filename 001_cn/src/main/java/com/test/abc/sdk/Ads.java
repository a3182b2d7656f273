/*
 * Public entry point of the ad SDK: it starts initialization, preloads ads, opens the
 * interstitial, app wall and detail screens, and builds banner views. init and commonInit wrap the
 * shared initSteps array in ExclusiveTask subclasses guarded by AtomicBoolean flags; init runs
 * every step's full setup, while commonInit runs only the context part. Each InitStep remembers
 * which phases it finished, so later calls skip completed work and retry only what threw.
 */
package com.test.abc.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.squareup.otto.Bus;
import com.test.abc.sdk.activities.AppDetailActivity;
import com.test.abc.sdk.activities.AppWallActivity;
import com.test.abc.sdk.activities.InterstitialActivity;
import com.test.abc.sdk.initsteps.ConfigInitStep;
import com.test.abc.sdk.initsteps.ImageCacheInitStep;
import com.test.abc.sdk.initsteps.NetworkInitStep;
import com.test.abc.sdk.initsteps.ReceiverInitStep;
import com.test.abc.sdk.initsteps.StatsInitStep;
import com.test.abc.sdk.initsteps.UserAgentInitStep;
import com.test.abc.sdk.models.Ad;
import com.test.abc.sdk.models.AdList;
import com.test.abc.sdk.ui.BannerView;
import com.test.abc.sdk.utils.AdSource;

import java.util.concurrent.atomic.AtomicBoolean;

public class Ads {
    public static enum AdFormat {
        appwall, interstitial, banner, list, detail, confirm,
    }

    /**
     * Uses commonInitRunning, the same flag as commonInit, so a call made while either of them is
     * running returns at once without waiting and without initializing.
     */
    public static void init(Context context, String appKey, String channel) throws Exception {
        new AdsInitTask(Ads.commonInitRunning, context, appKey, channel).runOnce();
    }

    /**
     * Runs only onInitContext on each step; a later init still does the remaining onInitAll work
     * because the two phases keep separate flags.
     */
    public static void commonInit(Context context) throws Exception {
        new ContextInitTask(Ads.commonInitRunning, context).runOnce();
    }

    public static void preLoad(String tag, AdFormat af) {
        preLoad(tag, af, 10);
    }

    /**
     * Only the app wall format gets a category: the first key of the tag's configured categories
     * in the map's iteration order, or null when the tag has no config entry. Other formats always
     * pass null.
     */
    public static void preLoad(String tag, AdFormat af, int count) {
        String category = null;
        if (af == AdFormat.appwall) {
            AdList ads = SdkState.state.adlistConfig.get(tag);
            if (ads != null) {
                for (String key : ads.categories.keySet()) {
                    category = key;
                    break;
                }
            }
        }

        AdSource adSource = new AdSource(af, tag, category);
        adSource.requestAds(0, count);
    }

    /**
     * Without an activity the intent is built on the application context, and Android requires
     * FLAG_ACTIVITY_NEW_TASK to start an activity from a non-activity context.
     */
    private static Intent createIntent(Activity activity, Class<? extends Activity> cls) {
        Intent intent;
        if (activity == null) {
            intent = new Intent(SdkState.appContext, cls);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else {
            intent = new Intent(activity, cls);
        }
        return intent;
    }

    /**
     * Must choose the same context as createIntent, so that a null activity starts the new-task
     * intent from the application context.
     */
    private static void startIntent(Activity activity, Intent intent) {
        Context context = activity;
        if (context == null) {
            context = SdkState.appContext;
        }
        context.startActivity(intent);
    }


    public static void showInterstitial(Activity activity, String tag) {
        Intent intent = createIntent(activity, InterstitialActivity.class);
        intent.putExtra("tag", tag);

        startIntent(activity, intent);
    }

    public static void showAppWall(Activity activity, String tag) {
        Intent intent = createIntent(activity, AppWallActivity.class);
        intent.putExtra("tag", tag);

        startIntent(activity, intent);
    }

    public static void showAppDetail(Activity activity, Ad ad) {
        Intent intent = createIntent(activity, AppDetailActivity.class);
        intent.putExtra("ad", ad);

        startIntent(activity, intent);
    }


    public static View createBannerView(Context context, String tag) {
        return new BannerView(context, tag);
    }

    public static final Bus bus = SdkState.eventBus;

    /**
     * Both init paths walk this array in order; an exception from one step stops the loop and
     * leaves the later steps for the next call.
     */
    final static InitStep[] initSteps = {
            new NetworkInitStep(),
            new ConfigInitStep(),
            new ImageCacheInitStep(),
            new ReceiverInitStep(),
            new UserAgentInitStep(),
            new StatsInitStep(),
    };


    /**
     * Shared by init and commonInit so only one of them runs at a time; stepsRunning separately
     * guards the step loop inside init.
     */
    final static AtomicBoolean commonInitRunning = new AtomicBoolean(false);
    final static AtomicBoolean stepsRunning = new AtomicBoolean(false);

    /**
     * Each phase sets its flag before running and clears it if the phase throws, so a failed step
     * is retried on the next call while a finished one is skipped.
     */
    static public abstract class InitStep {
        protected boolean contextInitialized = false;
        protected boolean fullyInitialized = false;

        /**
         * Runs the context phase first, which returns at once if commonInit already did it, then
         * onInitAll; if either throws, fullyInitialized is reset and the Throwable rethrown
         * unchanged.
         */
        public final void initAll(Context context, String appKey, String channel) throws Exception {
            if (fullyInitialized) return;

            fullyInitialized = true;
            try {
                initWithContext(context);
                onInitAll(context, appKey, channel);
            } catch (Throwable t) {
                fullyInitialized = false;
                throw t;
            }
        }

        public final void initWithContext(Context context) throws Exception {
            if (contextInitialized) {
                return;
            }

            contextInitialized = true;
            try {
                onInitContext(context);
            } catch (Throwable t) {
                contextInitialized = false;
                throw t;
            }
        }

        abstract protected void onInitContext(Context context) throws Exception;

        abstract protected void onInitAll(Context context, String appKey, String channel) throws Exception;
    }

    public static abstract class ExclusiveTask {
        private final AtomicBoolean running;

        public ExclusiveTask(AtomicBoolean running) {
            this.running = running;
        }

        /**
         * The compareAndSet lets only the caller that flips the flag from false to true run doRun.
         * The finally clears the flag after success or failure, so the task can run again, and any
         * exception still reaches the caller.
         */
        public void runOnce() throws Exception {
            if (!running.compareAndSet(false, true)) return;
            try {
                doRun();
            } finally {
                running.set(false);
            }
        }

        abstract protected void doRun() throws Exception;
    }

}
