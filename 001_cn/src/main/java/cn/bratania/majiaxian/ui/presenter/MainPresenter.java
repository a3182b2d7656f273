/*
 * Starts the main screen's background requests (free status, token and coach list), each tracked
 * in the shared subscription set, and seeds a stored loop-mode preference. The requests are
 * independent, and each subscriber writes only its own part of the view.
 */
package cn.bratania.majiaxian.ui.presenter;

import android.os.Build;

import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.utils.PreferenceUtil;

public class MainPresenter extends BasePresenter<MainActivityCallMe> {

    public void loadFreeStatus() {
        subscriptions.add(
                dataManager.fetchFreeStatus()
                        .subscribe(new FreeStatusSubscriber(this))
        );
    }

    // On Huawei devices an unset loop mode defaults to 1
    public void initLoopMode() {
        String model = Build.MODEL;
        String manufacturer = Build.MANUFACTURER;
        int loopMode = PreferenceUtil.getInt(getView(), "loopMode", -1);
        // The value -1 is the default returned for a key that was never stored, so a value already
        // saved is not overwritten. Model and manufacturer are lowercased first, so an upper-case
        // manufacturer string still matches.
        if (loopMode == -1
                && (model != null && model.toLowerCase().contains("huawei")
                || manufacturer != null && manufacturer.toLowerCase().contains("huawei"))) {
            PreferenceUtil.putInt(getView(), "loopMode", 1);
        }
    }

    public void loadRongCloudToken() {
        subscriptions
                .add(dataManager.fetchRongCloudToken()
                        .subscribe(new RongCloudTokenSubscriber(this)));
    }

    public void loadMyCoachList() {
        subscriptions.add(
                dataManager.fetchMyCoachList()
                        .subscribe(new MyCoachListSubscriber(this))
        );
    }
}
