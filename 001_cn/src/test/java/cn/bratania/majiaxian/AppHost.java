package cn.bratania.majiaxian;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.bratania.majiaxian.activity.MainActivityCallMe;
import cn.bratania.majiaxian.api2.HttpClients;
import cn.bratania.majiaxian.api2.UserApi;
import cn.bratania.majiaxian.helper.Sha1Util;
import cn.bratania.majiaxian.model.LoginInfo;
import cn.bratania.majiaxian.ui.presenter.LoginPresenter;

import com.aurelhubert.ahbottomnavigation.AHBottomNavigation;

import okhttp3.Dispatcher;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start command: the host's part only. It starts the stand-in server, starts the manifest's launcher
 * activity as a fresh install would, follows each screen it opens and prints what it shows. With -Dlogin=TEL:PASSWORD
 * it first registers that user on the stand-in server and logs in through the app's own login presenter, so the
 * launcher opens the home screen, whose tabs it then visits.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void start() throws Exception {
        StubServer.start();
        String login = System.getProperty("login");
        if (login != null && !login.isEmpty()) {
            logIn(login.split(":", 2)[0], login.split(":", 2)[1]);
        }
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        List<ResolveInfo> launchers = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(main, 0);
        Intent next = main.setClassName(RuntimeEnvironment.getApplication(), launchers.get(0).activityInfo.name);
        for (int screen = 0; next != null && screen < 8; screen++) {
            Activity activity = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next)
                    .setup().get();
            settle();
            print(activity);
            if (activity instanceof MainActivityCallMe) {
                AHBottomNavigation tabs = activity.findViewById(R.id.bottom_navigation);
                for (int tab = 0; tab < tabs.getItemsCount(); tab++) {
                    tabs.setCurrentItem(tab);
                    settle();
                    print(activity);
                }
                break;
            }
            next = shadowOf(activity).getNextStartedActivity();
        }
    }

    /** Registers the user on the stand-in server, logs in through the app's UserApi and saves it as the app does. */
    static void logIn(String tel, String password) {
        Store.User user = Store.get().byTel(tel);
        if (user == null) {
            user = Store.get().newUser();
            user.tel = tel;
            user.name = tel;
            user.passwordSha1 = Sha1Util.sha1(password);
        }
        Map<String, String> params = new HashMap<>();
        params.put("tel", tel);
        params.put("password", Sha1Util.sha1(password));
        LoginInfo info = UserApi.ApiFactory.create3().login(params).toBlocking().first();
        MainApplication.saveLoginInfo(info, String.valueOf(LoginPresenter.LOGIN_TYPE));
    }

    /** Lets the app's requests and main-thread work finish: 2 s, longer (up to 10 s) while API calls still run. */
    static void settle() throws InterruptedException {
        Dispatcher api = HttpClients.getClient().dispatcher();
        for (int i = 0, quiet = 0; i < 100 && (i < 20 || quiet < 3); i++) {
            Thread.sleep(100);
            ShadowLooper.idleMainLooper();
            quiet = api.runningCallsCount() > 0 ? 0 : quiet + 1;
        }
    }

    static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName() + ": " + activity.getTitle());
        // Runs the next frames as a phone would (layout after the data came, a drawn page scrolling in) before the views are read.
        View window = activity.getWindow().getDecorView();
        for (int frame = 0; frame < 2; frame++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            window.draw(new Canvas(Bitmap.createBitmap(window.getWidth(), window.getHeight(), Bitmap.Config.ARGB_8888)));
        }
        List<String> texts = new ArrayList<>();
        collect(window, texts);
        for (String t : texts) System.out.println("   " + t);
    }

    private static void collect(View v, List<String> into) {
        if (v.getVisibility() != View.VISIBLE || !v.getGlobalVisibleRect(new Rect())) return;
        if (v instanceof TextView) {
            CharSequence t = ((TextView) v).getText();
            if (t != null && t.toString().trim().length() > 0) into.add(t.toString().trim().replace('\n', ' '));
        }
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), into);
        }
    }
}
