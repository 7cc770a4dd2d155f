package com.taltalio.zjyd_android_student.shell;

import android.os.Looper;

import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_base.retrofit.RetrofitManage;

import org.junit.After;
import org.robolectric.util.ReflectionHelpers;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import static org.robolectric.Shadows.shadowOf;

/**
 * The shell tests end only once the app's requests are answered and handled: an answer arriving
 * after a test would otherwise be handled while the next test's app is being set up.
 */
abstract class ShellAppTest extends AppTest {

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
}
