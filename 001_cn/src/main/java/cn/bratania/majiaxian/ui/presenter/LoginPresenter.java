/*
 * Drives the login screen: phone login, verification-code request, registration and third-party
 * login. Each builds its request and hands the response to a subscriber in this package. Passwords
 * are hashed with Sha1Util before they go into the parameter map. Phone login and
 * ThirdPartyLoginSubscriber both end in onLoginSuccess, which initialises the data manager's
 * services, updates the view and stores the login info with its login type. The view must be an
 * Activity because the third-party flow hands it to ShareHelper.
 */
package cn.bratania.majiaxian.ui.presenter;

import cn.bratania.majiaxian.MainApplication;
import android.app.Activity;

import cn.bratania.majiaxian.helper.Sha1Util;
import cn.bratania.majiaxian.helper.ShareHelper;
import cn.bratania.majiaxian.model.LoginInfo;
import cn.bratania.majiaxian.ui.view.LoginView;
import cn.bratania.majiaxian.utils.ScreenUtils;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

public class LoginPresenter<V extends Activity & LoginView> extends BasePresenter<V> {

    /**
     * This value is sent as the "type" parameter of phone logins and saved with their login info
     * as the string "4".
     */
    public static final int LOGIN_TYPE = 4;

    public void login(String mobile, String password) {
        Map<String, String> params = new HashMap();
        params.put("tel", mobile);
        params.put("password", Sha1Util.sha1(password));
        params.put("type", String.valueOf(LOGIN_TYPE));
        params.put("loginInfo", ScreenUtils.getDeviceInfo(MainApplication.getContext()));
        subscriptions.add(
                dataManager.login(params)
                        .subscribe(new LoginSubscriber(this))
        );
    }

    public void requestVerifyCode(String mobile) {
        subscriptions.add(
                dataManager.submitProfileUrl(mobile)
                        .subscribe(new CodeCheckSubscriber(this))
        );
    }

    public void register(String mobile, String password, String verifyCode) {

        Map<String, String> params = new HashMap();
        params.put("tel", mobile);
        params.put("password", Sha1Util.sha1(password));
        params.put("identify_code", verifyCode);

        subscriptions.add(
                dataManager.registerUser(params)
                        .subscribe(new RegisterSubscriber(this))
        );
    }

    public void loginWithThirdParty(SHARE_MEDIA type) {
        ShareHelper.share(getView(), type, new ThirdPartyLoginListener(this));
    }

    void onLoginSuccess(LoginInfo result, String type) {
        dataManager.initServices();
        getView().showLogin(result);
        MainApplication.saveLoginInfo(result, type);
    }

}
