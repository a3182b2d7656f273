/*
 * Receives ScreenInfo results and, for one module, shows at most one server notification per
 * result in a web dialog.
 */
package cn.bratania.majiaxian.utils;

import android.support.v4.app.FragmentActivity;

import cn.bratania.majiaxian.model.ScreenInfo;

import rx.Subscriber;

final class ModuleNotificationSubscriber extends Subscriber<ScreenInfo> {
    final FragmentActivity activity;
    final ServerNotificationUtil.Module module;

    ModuleNotificationSubscriber(FragmentActivity activity, ServerNotificationUtil.Module module) {
        this.activity = activity;
        this.module = module;
    }

    @Override
    public void onNext(ScreenInfo screenInfo) {
        showNotification(screenInfo);
    }

    public void showNotification(ScreenInfo screenInfo) {
        // Nothing happens if the activity is null or finishing, the result is null, or its code is
        // not 0.
        if(activity != null && !activity.isFinishing() && screenInfo!= null
                && screenInfo.getCode() == 0) {
            if(screenInfo.getData().size() != 0) {
                ScreenInfo.DataEntity entity = null;
                for (ScreenInfo.DataEntity datum : screenInfo.getData()) {
                    final String moduleMoreEntity = module.name();
                    // Only the first entry whose module equals module.name() is taken.
                    if(moduleMoreEntity.equals(datum.getModule())) {
                        entity = datum;
                        break;
                    }
                }

                if(entity != null){
                    DialogHelper.showWebViewDialog(activity, null, entity.getContent());
                    // The shown entry is removed from the result's list. Data [A, B] with B
                    // matching becomes [A], so B is not shown again from the same result.
                    screenInfo.getData().remove(entity);
                }
            }
        }
    }

    @Override
    public void onCompleted() {

    }

    /**
     * Errors are ignored, so a failed request shows nothing.
     */
    @Override
    public void onError(Throwable e) {

    }
}
