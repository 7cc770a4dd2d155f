package com.taltalio.zjyd_android_student;

import android.os.Looper;

import org.junit.Before;
import org.junit.runner.RunWith;

import java.util.concurrent.Callable;

import stubserver.CampusRunner;
import stubserver.CampusServer;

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
