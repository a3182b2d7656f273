package cn.bratania.majiaxian;

import cn.bratania.majiaxian.activity.LoginGuideActivity;

import com.squareup.picasso.Picasso;
import com.umeng.socialize.controller.UMServiceFactory;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Base of the tests: the stand-in server runs, its state starts empty, and screens are drawn as a phone draws them
 * (native graphics; one mode for all, as each mode is its own sandbox with its own copy of the server). Robolectric
 * makes a new MainApplication for each test in one process, so process-wide state is cleared after a test: the Picasso
 * instance that its onCreate sets, the login guide's "opened to log in" flag and the sign-in services a test replaced.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void emptyServer() {
        Store.reset();
    }

    @After
    public void endProcess() throws Exception {
        clear(Picasso.class, "singleton", null);
        clear(LoginGuideActivity.class, "fromLoginEntry", false);
        Field services = UMServiceFactory.class.getDeclaredField("SERVICES");
        services.setAccessible(true);
        ((Map<?, ?>) services.get(null)).clear();
    }

    private static void clear(Class<?> owner, String name, Object value) throws Exception {
        Field field = owner.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }
}
