/*
 * Receives the outcome of the third-party authorisation started by
 * LoginPresenter.loginWithThirdParty. On success it adds device info to the returned parameter map
 * and sends the map to the same login call as phone login. The map is handed on so that
 * ThirdPartyLoginSubscriber can read its "type".
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.MainApplication;
import cn.bratania.majiaxian.helper.ShareHelper;
import cn.bratania.majiaxian.utils.ScreenUtils;

import java.util.Map;

class ThirdPartyLoginListener implements ShareHelper.ShareListener {
    final LoginPresenter<?> presenter;

    ThirdPartyLoginListener(LoginPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(Map<String, String> params) {
        // dataManager is null after detachView, so an authorisation that finishes after the screen
        // has gone starts no request.
        if (presenter.dataManager != null) {
            params.put("loginInfo", ScreenUtils.getDeviceInfo(MainApplication.getContext()));
            presenter.subscriptions.add(
                    presenter.dataManager.login(params)
                            .subscribe(new ThirdPartyLoginSubscriber(this, params))
            );
        }
    }

    @Override
    public void onError() {
        if (presenter.getView() != null) {
            presenter.getView().showToast("login fail");
        }
    }

    @Override
    public void onCancel() {
    }
}
