package cn.bratania.majiaxian.popup;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Shows a matching popup when an activity comes to the front, and removes it when the activity
 * is destroyed.
 */
class PopupActivityLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final PopupManager manager;

    PopupActivityLifecycleCallbacks(PopupManager manager) {
        this.manager = manager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        manager.showForActivity(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        PopupManager.removePenetrateView(activity);
    }
}
