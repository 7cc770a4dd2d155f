package com.taltalio.zjyd_android_student;

import android.os.Looper;
import android.widget.TextView;

import com.taltalio.zjyd_base.retrofit.RetrofitManage;

import org.junit.After;
import org.junit.Before;
import org.robolectric.util.ReflectionHelpers;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import stublauncher.Phone;
import stubserver.CampusRunner;
import stubserver.CampusServer;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Base of the app's tests: the app (MyApp from the manifest) runs against the replacement server, reset to its seed. */
@RunWith(CampusRunner.class)
public abstract class AppTest {

    protected CampusServer server;

    @Before
    public void resetServer() throws Exception {
        server = CampusRunner.server();
        server.reset();
    }

    /**
     * A test ends only once the app's requests are answered and handled: an answer arriving after
     * a test would otherwise be handled while the next test's app is being set up.
     */
    @After
    public void letTheAppSettle() throws Exception {
        OkHttpClient.Builder client = ReflectionHelpers.getField(RetrofitManage.getInstance(), "okHttpClient");
        if (client == null) return;
        Dispatcher requests = ReflectionHelpers.getField(client, "dispatcher");
        long end = System.currentTimeMillis() + 10000;
        int quiet = 0;
        while (quiet < 5 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            quiet = requests.runningCallsCount() == 0 ? quiet + 1 : 0;
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The user starts the app, allows its permissions and logs in; the phone is then on MainActivity. */
    protected static Phone loggedIn(String userName, String password) throws Exception {
        Phone phone = new Phone().boot();
        phone.grant();
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        phone.type("iv_username", userName);
        phone.type("iv_password", password);
        phone.click("iv_login");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
        return phone;
    }

    protected static Phone loggedIn() throws Exception {
        return loggedIn("student1", "abc12345");
    }

    /** Lets background work and the main looper run until the condition holds (10 s at most). */
    protected static void until(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            Thread.sleep(20);
        }
        fail("condition not reached in 10 s");
    }

    /** The text of a view on screen, or "" while there is none. */
    protected static String text(Phone phone, String id) throws Exception {
        try {
            return ((TextView) phone.view(id)).getText().toString();
        } catch (IllegalArgumentException notOnScreen) {
            return "";
        }
    }

    protected static boolean shown(Phone phone, String id) throws Exception {
        try {
            return phone.view(id).isShown();
        } catch (IllegalArgumentException notOnScreen) {
            return false;
        }
    }

    /** Taps a button: the app's buttons ignore a second tap within half a second. */
    protected static void tap(Phone phone, String id) throws Exception {
        phone.waitSeconds(0.6);
        phone.click(id);
    }
}
