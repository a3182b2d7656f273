package cn.bratania.majiaxian;

import com.squareup.picasso.Picasso;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

import stubserver.Store;
import stubserver.StubServer;

/**
 * Base of the tests: the stand-in server runs and its state starts empty. Robolectric makes a new MainApplication
 * for each test in one process, so the process-wide Picasso instance that its onCreate sets is cleared after a test.
 */
@RunWith(RobolectricTestRunner.class)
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
        Field singleton = Picasso.class.getDeclaredField("singleton");
        singleton.setAccessible(true);
        singleton.set(null, null);
    }
}
