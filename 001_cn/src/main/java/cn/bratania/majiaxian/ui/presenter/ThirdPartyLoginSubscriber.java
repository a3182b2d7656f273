/*
 * Mirrors LoginSubscriber for third-party logins, but reads the login type from the "type" entry
 * of the parameter map instead of the phone constant. A null response shows a "null" toast, and
 * code 0 goes through onLoginSuccess. Code 1001 saves the login info and notifies the view
 * directly, and other codes show the server message.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.model.LoginInfo;

import java.util.Map;

import rx.Subscriber;

class ThirdPartyLoginSubscriber extends Subscriber<LoginInfo> {
    final ThirdPartyLoginListener listener;
    /**
     * This is the same map that was sent to the login call; its "type" value is cast to String and
     * saved with the login info.
     */
    final Map params;

    ThirdPartyLoginSubscriber(ThirdPartyLoginListener listener, Map params) {
        this.listener = listener;
        this.params = params;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onError(Throwable e) {
        listener.presenter.getView().showToast(e.getMessage());
    }

    @Override
    public void onNext(LoginInfo loginInfo) {
        handleLoginResponse(loginInfo);
    }

    public void handleLoginResponse(LoginInfo loginInfo) {
        if (loginInfo == null) {
            listener.presenter.getView().showToast("null");
        } else {
            if (loginInfo.getCode() == 0) {
                listener.presenter.onLoginSuccess(loginInfo, (String) params.get("type"));
            } else {
                if (loginInfo.getCode() == 1001) {
                    MainApplication.saveLoginInfo(loginInfo, (String) params.get("type"));
                    listener.presenter.getView().onLoginSuccess(loginInfo);
                } else {
                    listener.presenter.getView().showToast(loginInfo.getMsg());
                }
            }
        }
    }
}
