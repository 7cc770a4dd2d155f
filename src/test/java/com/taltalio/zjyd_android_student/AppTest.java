package com.taltalio.zjyd_android_student;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;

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
}
