package cn.bratania.majiaxian;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.LoginGuideActivity_;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.RegisterNewActivity_;
import cn.bratania.majiaxian.activity.ResetPasswordActivity;
import cn.bratania.majiaxian.activity.SettingActivity_;
import cn.bratania.majiaxian.activity.UpdateUserProfileActivity;
import cn.bratania.majiaxian.helper.Sha1Util;
import cn.bratania.majiaxian.ui.presenter.ResetPasswordPresenter;
import cn.bratania.majiaxian.utils.PreferenceUtil;

import com.afollestad.materialdialogs.MaterialDialog;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.bean.SocializeConfig;
import com.umeng.socialize.controller.UMServiceFactory;
import com.umeng.socialize.controller.UMSocialService;
import com.umeng.socialize.controller.listener.SocializeListeners;
import com.umeng.socialize.media.UMediaObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import stubserver.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Accounts: register, log in, WeChat sign-in and binding, bind phone, reset password, profile, settings. */
public class AccountsTest extends AppTest {

    private static View dialogView() {
        return ((MaterialDialog) ShadowDialog.getLatestDialog()).getCustomView();
    }

    private static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    private static String startedClass(Activity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void registerWithSmsCodeGoesOnToTheProfile() throws Exception {
        LoginGuideActivity_ guide = Robolectric.buildActivity(LoginGuideActivity_.class).setup().get();
        guide.findViewById(R.id.registerWithPhone).performClick();
        View form = dialogView();
        type(form, R.id.phoneEditText, "13800000002");
        form.findViewById(R.id.requestPinCodeButton).performClick();
        AppHost.settle();
        String code = Store.get().codes.get("13800000002");
        type(form, R.id.pinCodeEditText, code.equals("0000") ? "1111" : "0000");
        type(form, R.id.passwordEditText, "secret-2");
        form.findViewById(R.id.registerButton).performClick();
        AppHost.settle();
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertNull(Store.get().byTel("13800000002"));

        form.findViewById(R.id.requestPinCodeButton).performClick();
        AppHost.settle();
        type(form, R.id.pinCodeEditText, Store.get().codes.get("13800000002"));
        form.findViewById(R.id.registerButton).performClick();
        AppHost.settle();
        assertEquals(UpdateUserProfileActivity.class.getName(), startedClass(guide));
        Store.User user = Store.get().byTel("13800000002");
        assertEquals(Sha1Util.sha1("secret-2"), user.passwordSha1);
        assertEquals(user.uid, PreferenceUtil.getString(guide, "uid"));
    }

    @Test
    public void loginWithPasswordOpensTheHome() throws Exception {
        Store.User user = Store.get().newUser();
        user.tel = "13800000003";
        user.passwordSha1 = Sha1Util.sha1("secret-3");
        LoginGuideActivity_ guide = Robolectric.buildActivity(LoginGuideActivity_.class).setup().get();
        guide.findViewById(R.id.loginWithPhone).performClick();
        View form = dialogView();
        type(form, R.id.phoneEditText, "13800000003");
        type(form, R.id.passwordEditText, "wrong");
        form.findViewById(R.id.loginButton).performClick();
        AppHost.settle();
        assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(MainApplication.isLoggedIn());

        type(form, R.id.passwordEditText, "secret-3");
        form.findViewById(R.id.loginButton).performClick();
        AppHost.settle();
        assertEquals(MainActivityCallMe.class.getName(), startedClass(guide));
        assertEquals(user.uid, PreferenceUtil.getString(guide, "uid"));
        assertEquals("4", PreferenceUtil.getString(guide, "loginType"));
    }

    /** Makes the sign-in stand-in answer for the given descriptor as a WeChat account would. */
    @SuppressWarnings("unchecked")
    private static void weChatAnswers(String descriptor, final String unionId) throws Exception {
        Field services = UMServiceFactory.class.getDeclaredField("SERVICES");
        services.setAccessible(true);
        ((Map<String, UMSocialService>) services.get(null)).put(descriptor, new UMSocialService() {
            public SocializeConfig getConfig() {
                return SocializeConfig.getSocializeConfig();
            }

            public void doOauthVerify(Context context, SHARE_MEDIA platform, SocializeListeners.UMAuthListener listener) {
                Bundle auth = new Bundle();
                auth.putString("uid", unionId);
                listener.onStart(platform);
                listener.onComplete(auth, platform);
            }

            public void getPlatformInfo(Context context, SHARE_MEDIA platform, SocializeListeners.UMDataListener listener) {
                Map<String, Object> info = new HashMap<>();
                info.put("unionid", unionId);
                info.put("openid", "open-" + unionId);
                info.put("nickname", "wx-" + unionId);
                info.put("headimgurl", "http://img.example/" + unionId);
                listener.onComplete(200, info);
            }

            public boolean setShareMedia(UMediaObject media) {
                return false;
            }

            public void postShare(Context context, SHARE_MEDIA platform, SocializeListeners.SnsPostListener listener) {
            }
        });
    }

    private static LoginGuideActivity_ weChatSignIn(String unionId) throws Exception {
        weChatAnswers("", unionId);
        LoginGuideActivity_ guide = Robolectric.buildActivity(LoginGuideActivity_.class).setup().get();
        guide.findViewById(R.id.weixinLoginButton).performClick();
        AppHost.settle();
        return guide;
    }

    @Test
    public void weChatSignInMakesANewUserAndSettingsBindWeChatToAPhoneUser() throws Exception {
        LoginGuideActivity_ guide = weChatSignIn("union-1");
        Intent profile = shadowOf(guide).getNextStartedActivity();
        assertEquals(UpdateUserProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertTrue(profile.getBooleanExtra("isNewUser", false));
        assertEquals("wx-union-1", Store.get().byField(u -> u.wxUnionId, "union-1").name);
        assertEquals("3", PreferenceUtil.getString(guide, "loginType"));

        MainApplication.getInstance().logout();
        AppHost.logIn("13800000004", "secret-4");
        weChatAnswers("com.umeng.login", "union-1");
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        settings.findViewById(R.id.bindTextView).performClick();
        AppHost.settle();
        assertNull(Store.get().byTel("13800000004").wxUnionId);  // already bound to the WeChat user
        weChatAnswers("com.umeng.login", "union-2");
        settings.findViewById(R.id.bindTextView).performClick();
        AppHost.settle();
        assertEquals("union-2", Store.get().byTel("13800000004").wxUnionId);
        assertFalse(ShadowToast.showedToast("登录取消"));  // the sign-in starting is no cancel
    }

    @Test
    public void weChatUserBindsAPhoneFromSettings() throws Exception {
        weChatSignIn("union-3");
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        settings.findViewById(R.id.bindTextView).performClick();
        Intent bind = shadowOf(settings).getNextStartedActivity();
        assertEquals(RegisterNewActivity_.class.getName(), bind.getComponent().getClassName());
        RegisterNewActivity_ screen = Robolectric.buildActivity(RegisterNewActivity_.class, bind).setup().get();
        assertEquals(screen.getString(R.string.bind_phone), screen.getTitle().toString());
        assertFalse(screen.findViewById(R.id.weixinLoginButton).isShown());
        type(screen.getWindow().getDecorView(), R.id.phoneEditText, "13800000005");
        screen.findViewById(R.id.requestPinCodeButton).performClick();
        AppHost.settle();
        assertEquals(screen.getString(R.string.auth_code_send_success), ShadowToast.getTextOfLatestToast());
        type(screen.getWindow().getDecorView(), R.id.pinCodeEditText, Store.get().codes.get("13800000005"));
        type(screen.getWindow().getDecorView(), R.id.passwordEditText, "secret-5");
        screen.findViewById(R.id.registerButton).performClick();
        AppHost.settle();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        assertEquals("13800000005", PreferenceUtil.getString(screen, "phone"));
        Store.User user = Store.get().byField(u -> u.wxUnionId, "union-3");
        assertEquals("13800000005", user.tel);
        assertEquals(Sha1Util.sha1("secret-5"), user.passwordSha1);
    }

    @Test
    public void resetPasswordNeedsTheCodeThenReturnsToTheGuide() throws Exception {
        Store.User user = Store.get().newUser();
        user.tel = "13800000006";
        user.passwordSha1 = Sha1Util.sha1("old");
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class).setup().get();
        ResetPasswordPresenter presenter = new ResetPasswordPresenter();
        presenter.attachView(screen);
        presenter.sendResetCode("13800000006");
        AppHost.settle();
        String code = Store.get().codes.get("13800000006");
        presenter.resetPassword("13800000006", "new", code.equals("0000") ? "1111" : "0000");
        AppHost.settle();
        assertEquals(screen.getString(R.string.error_reset_password), ShadowToast.getTextOfLatestToast());
        presenter.sendResetCode("13800000006");
        AppHost.settle();
        presenter.resetPassword("13800000006", "new", Store.get().codes.get("13800000006"));
        AppHost.settle();
        assertEquals(Sha1Util.sha1("new"), user.passwordSha1);
        assertEquals(LoginGuideActivity_.class.getName(), startedClass(screen));
    }

    @Test
    public void profileEditorSavesNameAndSex() throws Exception {
        AppHost.logIn("13800000007", "secret-7");
        UpdateUserProfileActivity screen = Robolectric.buildActivity(UpdateUserProfileActivity.class).setup().get();
        type(screen.getWindow().getDecorView(), R.id.nameEditText, "Lin");
        screen.findViewById(R.id.femaleRadioButton).performClick();
        screen.findViewById(R.id.saveButton).performClick();
        AppHost.settle();
        Store.User user = Store.get().byTel("13800000007");
        assertEquals("Lin", user.name);
        assertEquals(2, user.sex);
        assertEquals("Lin", PreferenceUtil.getString(screen, "name"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void settingsSwitchPushClearCacheAndLogOut() throws Exception {
        AppHost.logIn("13800000008", "secret-8");
        SettingActivity_ settings = Robolectric.buildActivity(SettingActivity_.class).setup().get();
        AppHost.settle();
        assertEquals(1, PreferenceUtil.getInt(settings, "push_setting_star_switch", 0));
        settings.findViewById(R.id.starSwitchButton).performClick();
        AppHost.settle();
        assertEquals("0", Store.get().byTel("13800000008").reminds.get("2"));
        assertEquals(0, PreferenceUtil.getInt(settings, "push_setting_star_switch", 1));

        File cached = new File(settings.getCacheDir(), "page.tmp");
        assertTrue(cached.createNewFile());
        assertTrue(settings.findViewById(R.id.cleanCacheLinearLayout).getHeight() > 0);
        settings.findViewById(R.id.cleanCacheLinearLayout).performClick();
        assertFalse(cached.exists());

        settings.findViewById(R.id.logouTextView).performClick();
        AppHost.settle();
        assertFalse(MainApplication.isLoggedIn());
        assertEquals("", PreferenceUtil.getString(settings, "uid"));
    }
}
