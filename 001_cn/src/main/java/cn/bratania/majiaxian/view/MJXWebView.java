package cn.bratania.majiaxian.view;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import cn.bratania.majiaxian.R;
import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.activity.PayResponseActivity;
import cn.bratania.majiaxian.activity.QuestionnaireActivityNew_;
import cn.bratania.majiaxian.activity.ServiceHistoryActivity;
import cn.bratania.majiaxian.activity.ClassActivity;
import cn.bratania.majiaxian.activity.h5.QuestionnaireActivity;
import cn.bratania.majiaxian.activity.h5.WebViewActivity;
import cn.bratania.majiaxian.activity.UserFeedActivity_;
import cn.bratania.majiaxian.activity.workout.PlanActivity_;
import cn.bratania.majiaxian.activity.workout.PlanListActivity_;
import cn.bratania.majiaxian.d.Events.NotificationEvent;
import cn.bratania.majiaxian.d.Events.TabSwitchEvent;
import cn.bratania.majiaxian.d.Events.VideoEvent;
import cn.bratania.majiaxian.model.BrataniaProtocolInfo;
import cn.bratania.majiaxian.popup.PopupManager;
import cn.bratania.majiaxian.router.Router;
import cn.bratania.majiaxian.utils.DialogHelper;
import cn.bratania.majiaxian.utils.PreferenceUtil;
import cn.bratania.majiaxian.utils.ServerNotificationUtil;
import cn.bratania.majiaxian.utils.ToastUtil;

import com.echo.common.util.SystemUtil;
import com.echo.common.util.retrofit.CookieUtil;
import com.afollestad.materialdialogs.MaterialDialog;
import com.google.gson.Gson;

import de.greenrobot.event.EventBus;
import io.rong.imkit.RongIM;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.Locale;

/**
 * Custom web view for Majiaxian.
 */
public class MJXWebView extends WebView {

    static final String WECHAT_PACKAGE = "com.tencent.mm";

    /** A script function name a page may ask to be called back: plain or dotted names only. */
    public static final String FUNCTION_NAME = "[A-Za-z_$][\\w$]*(\\.[A-Za-z_$][\\w$]*)*";

    static final String WECHAT_LAUNCHER_ACTIVITY = "com.tencent.mm.ui.LauncherUI";

    /**
     * Pages on this host pass the mayReadCookies check for any requested domain.
     */
    private static final String APP_WEB_HOST = "web.app.example";

    /**
     * Set by every constructor through initWebSettings. handleProtocol finishes the screen only
     * when this context is an Activity.
     */
    Context mContext;

    public MJXWebView(Context context) {
        super(context);
        initWebSettings(context, null);
    }

    public MJXWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initWebSettings(context, attrs);
    }

    public MJXWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initWebSettings(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public MJXWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initWebSettings(context, attrs);
    }

    private void initWebSettings(Context context, AttributeSet attrs) {
        mContext = context;
        // JavaScript must be on for the javascript: callback URLs that handleProtocol loads to
        // run.
        getSettings().setJavaScriptEnabled(true);
        getSettings().setAppCacheEnabled(false);
        getSettings().setDomStorageEnabled(true);
        // Together with app cache off, LOAD_NO_CACHE makes each load fetch from the network.
        getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
    }

    public class ProtocolUrlClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // An empty URL is consumed and nothing is loaded.
            if (TextUtils.isEmpty(url)) {
                return true;
            }
            if (url.startsWith("bratania://")) {
                // The JSON is taken raw after the prefix. Its content, name, number and title
                // fields are URL-decoded later in handleProtocol.
                String jsonStr = url.substring("bratania://".length());
                try {
                    Gson gson = new Gson();
                    BrataniaProtocolInfo info = gson.fromJson(jsonStr, BrataniaProtocolInfo.class);
                    return handleProtocol(view, info);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (url.startsWith("mjx")) {
                Router.navigate(mContext, url);
            } else {
                // Returning true after loadUrl keeps ordinary links inside this same view instead
                // of handing them to another app.
                loadUrl(url);
            }
            return true;
        }

    }

    /**
     * Returns true when a protocol request was consumed. Only unknown types return false. Cases
     * that finish the activity but find a non-Activity context break out of the switch and reach
     * the final return true, so they are consumed without effect.
     */
    public boolean handleProtocol(WebView view, BrataniaProtocolInfo info) {
        // A missing info or type is treated as handled and does nothing.
        if (info == null || TextUtils.isEmpty(info.getType())) {
            return true;
        }
        // Stays empty when content is null. Otherwise it is the UTF-8-decoded content, used by the
        // prompt, alert and confirm types.
        String message = "";
        if (info.getContent() != null) {
            try {
                message = URLDecoder.decode(info.getContent(), "utf-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        switch (info.getType()) {
            case "ok":
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                    return true;
                }
                break;
            case "prompt":
                ToastUtil.show(mContext, message);
                return true;
            case "retreat":
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                    return true;
                }
                break;
            case "off":
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                    return true;
                }
                break;
            case "jump":
                if (info.getUrl().startsWith("http")) {
                    WebViewActivity.start(mContext, "", info.getUrl());
                } else {
                    WebViewActivity.start(mContext, "", "http://web.app.example/" + info.getUrl());
                }
                return true;
            case "alert":
                DialogHelper.showContentDialog(mContext, message);
                return true;
            case "index":
                Intent intent = new Intent(mContext, MainActivityCallMe.class);
                intent.putExtra("switchToTab", 0);
                mContext.startActivity(intent);
                return true;
            case "cookies":
                // The cookie lookup runs only if the current page may read cookies for the
                // requested domain. A refusal still counts as handled, and no callback is made.
                if (!mayReadCookies(info.getDomain())) {
                    return true;
                }
                String cookies = CookieUtil.getCookie(mContext, info.getDomain());
                // Calls back the page function named in the request, passing the cookie string as
                // a single-quoted argument.
                loadUrl(String.format("javascript:%s('%s')", info.getFunction(), cookies));
                return true;
            case "cookieName":
                if (!mayReadCookies(info.getDomain())) {
                    return true;
                }
                String cookie = CookieUtil.getCookie(mContext, info.getDomain(), info.getName());
                loadUrl(String.format("javascript:%s('%s')", info.getFunction(), cookie));
                return true;
            case "copy":
                String number = "";
                try {
                    number = URLDecoder.decode(info.getNumber(), "utf-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                SystemUtil.putString(mContext, "clip", number);
                Toast.makeText(mContext, mContext.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
                return true;
            case "travel":
                String url = String.format("http://web.app.example/travel?uid=%s", info.getUid());
                WebViewActivity.start(mContext, mContext.getString(R.string.stars), url);
                return true;
            case "toWeixin":
                SystemUtil.putString(mContext, "wx", info.getNumber());
                DialogHelper.showConfirmDialog(mContext, null, mContext
                        .getString(R.string.copy_coacht_weixin_success, info.getNumber()), new WeixinCopyCallback(this));
                return true;
            case "pay-activation":
                // A stored bindStatus of 1 means activation is already done, so the screen just
                // closes. Otherwise the activation page for the stored uid is loaded here and the
                // activity is retitled.
                if (PreferenceUtil.getInt(mContext, "bindStatus", 0) == 1) {
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                        return true;
                    }
                    return true;
                }
                url = String.format("http://web.app.example/payActivation?uid=%s", PreferenceUtil
                        .getString(mContext, "uid"));
                if (mContext instanceof Activity) {
                    ((Activity) mContext).setTitle(R.string.callme_activate_title);
                }
                loadUrl(url);
                return true;
            case "questionnaire":
                Intent questionnaire = new Intent(mContext, QuestionnaireActivity.class);
                String title = mContext.getString(R.string.callme_fill_questionnaire_title);
                url = String.format("http://web.app.example/payAnswer?uid=%s&app=0", PreferenceUtil
                        .getString(mContext, "uid"));
                questionnaire.putExtra("title", title);
                questionnaire.putExtra("url", url);
                mContext.startActivity(questionnaire);
                return true;
            case "go":
                url = String.format("http://web.app.example/paymentRecords?uid=%s", PreferenceUtil
                        .getString(mContext, "uid"));
                // Inside an activity, payment records open in a new WebViewActivity and the
                // current screen closes. Elsewhere they load in place.
                if (mContext instanceof Activity) {
                    WebViewActivity.start(mContext, "", url);
                    ((Activity) mContext).finish();
                    return true;
                }
                loadUrl(url);
                return true;
            case "change":

                // Module names must match the Module enum constants exactly, because valueOf
                // throws IllegalArgumentException for any other name and nothing here catches it.
                // An empty module breaks out and is treated as handled.
                String moudle = info.getModule();
                if (!TextUtils.isEmpty(moudle)) {
                    ServerNotificationUtil.Module touched = ServerNotificationUtil.Module.valueOf(moudle);
                    switch (touched) {
                        case chat:
                        case im:
                            RongIM.getInstance().startPrivateChat(mContext, "666", "title");
                            break;
                        case tab_train:
                            // The train tab also posts NotificationEvent before the main activity
                            // opens on tab 0. The coach and sns tabs use indices 1 and 2.
                            intent = new Intent(mContext, MainActivityCallMe.class);
                            EventBus.getDefault().post(new NotificationEvent());
                            intent.putExtra("switchToTab", 0);
                            mContext.startActivity(intent);
                            break;
                        case tab_coach:
                            intent = new Intent(mContext, MainActivityCallMe.class);
                            intent.putExtra("switchToTab", 1);
                            mContext.startActivity(intent);
                            break;
                        case tab_sns:
                            intent = new Intent(mContext, MainActivityCallMe.class);
                            intent.putExtra("switchToTab", 2);
                            mContext.startActivity(intent);
                            break;
                        case workout:
                            PlanActivity_
                                    .builder(mContext)
                                    .isTodayRestOrHoliday(true)
                                    .start();
                            break;
                    }
                    // After any recognized module, the hosting activity is closed.
                    if (mContext instanceof Activity) {
                        ((Activity) mContext).finish();
                        return true;
                    }
                    return true;
                }
                break;
            case "toCoach":
                // VideoEvent is posted whether or not the screen can be finished.
                EventBus.getDefault().post(new VideoEvent());
                if (mContext instanceof Activity) {
                    ((Activity) mContext).finish();
                    return true;
                }
                break;
            case "confirm":
                MaterialDialog.ButtonCallback clicked = new ConfirmCallback(this, info);
                DialogHelper.showConfirmDialog(mContext, mContext.getString(R.string.prompt), message, clicked);
                return true;
            case "update_version":
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(info.getUrl()));
                mContext.startActivity(intent);
                return true;
            case "kefu":
                String uid = info.getUid();
                String name = null;
                try {
                    name = URLDecoder.decode(info.getName(), "UTF-8");
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                // The chat opens only when the IM client instance exists. Otherwise the switch
                // breaks and the request is still reported as handled.
                if (RongIM.getInstance() != null) {
                    RongIM.getInstance().startPrivateChat(mContext, uid, name);
                    return true;
                }
                break;
            case "refreshModule":
                EventBus.getDefault().post(new TabSwitchEvent(info.getModule()));
                return true;
            case "new_user":
                // For this type, the url field carries the kind of new user: custom, buy or
                // choose. Any other value does nothing.
                String user_type = info.getUrl();
                switch (user_type) {
                    case "custom":
                        QuestionnaireActivityNew_
                                .intent(mContext)
                                .isNewUser(true)
                                .start();
                        break;
                    case "buy":
                        url = String.format("http://web.app.example/customSKU?uid=%s&service=yes",
                                PreferenceUtil.getString(mContext, "uid"));
                        WebViewActivity.start(mContext, "私教服务", url);
                        break;
                    case "choose":
                        PlanListActivity_
                                .builder(mContext)
                                .isNewUser(true)
                                .start();
                        break;
                }
                return true;
            case "class":
                intent = new Intent(mContext, ClassActivity.class);
                // The id must be a decimal integer, or Integer.parseInt throws
                // NumberFormatException.
                int cid = Integer.parseInt(info.getId());
                intent.putExtra("classId", cid);
                try {
                    intent.putExtra("title", URLDecoder.decode(info.getTitle(), "utf-8"));
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                }
                mContext.startActivity(intent);
                return true;
            case "student":
                UserFeedActivity_.intentBuilder(mContext)
                        .uid(info.getId())
                        .start();
                return true;
            case "close":
                if (mContext instanceof Activity) {
                    // Removes the popup overlay that PopupManager placed on the hosting activity.
                    PopupManager.removePenetrateView((Activity) mContext);
                    return true;
                }
                break;
            case "openurl":
                Router.navigate(mContext,info.getTarget_url());
                return true;
            case "request":
                String user_activity_id = info.getUser_activity_id();
                Intent payResponseIntent = new Intent(mContext, PayResponseActivity.class);
                payResponseIntent.putExtra("activityId",user_activity_id);
                mContext.startActivity(payResponseIntent);
                return true;
            case "processGuide":
                Router.navigate(mContext,"mjx://pt/process-guide?transition=present&back_destination=root");
                return true;
            case "serviced":
                String activityId = info.getActivityid();
                ServiceHistoryActivity.start(mContext,activityId);
                return true;
            default:
                return false;
        }
        return true;
    }

    /**
     * Allows cookie reads when the current page's host is the app web host, compared
     * case-insensitively, whatever the requested domain. Otherwise the page host must equal the
     * requested domain or be a subdomain of it, with one leading dot ignored. For example, with
     * domain ".example.com", the host "m.example.com" passes, but "badexample.com" does not,
     * because it lacks the dot before "example.com".
     */
    private boolean mayReadCookies(String domain) {
        String pageUrl = getUrl();
        // With no loaded page, or a URL without a host, the read is refused.
        if (TextUtils.isEmpty(pageUrl)) {
            return false;
        }
        String host = Uri.parse(pageUrl).getHost();
        if (host == null) {
            return false;
        }
        host = host.toLowerCase(Locale.US);
        if (host.equals(APP_WEB_HOST)) {
            return true;
        }
        if (TextUtils.isEmpty(domain)) {
            return false;
        }
        String cookieDomain = domain.toLowerCase(Locale.US);
        if (cookieDomain.startsWith(".")) {
            cookieDomain = cookieDomain.substring(1);
        }
        // A domain that was only "." becomes empty after stripping and is refused.
        return !cookieDomain.isEmpty()
                && (host.equals(cookieDomain) || host.endsWith("." + cookieDomain));
    }

}
