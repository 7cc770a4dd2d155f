/*
 * Tests of the main shell: the four bottom tabs and the title each one shows, the double back
 * press that leaves the app, and the prompt shown when notifications are off. The last test turns
 * notifications off in the shadow NotificationManager before login. It then checks the settings
 * intent that the confirm button sends.
 */
package com.taltalio.zjyd_android_student.shell;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MainShellTest extends AppTest {

    @Test
    public void theFourTabsSwitchAndBackTwiceWithinTwoSecondsLeaves() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        assertEquals("首页", Screens.text(phone, "iv_title"));

        // Tab 1 shows no checked title; its tag list is looked up instead.
        Screens.tab(phone, 1);
        assertEquals(1, Screens.currentTab(phone));
        phone.view("iv_course_tag_list");
        Screens.tab(phone, 2);
        assertEquals("消息", Screens.text(phone, "iv_title"));
        Screens.tab(phone, 3);
        assertEquals("我 的", Screens.text(phone, "iv_title"));
        Screens.tab(phone, 0);
        assertEquals("首页", Screens.text(phone, "iv_title"));

        // The first back press only warns with a toast and leaves the main screen up.
        phone.back();
        assertEquals("再按一次退出程序", phone.lastToast());
        assertTrue(phone.top() instanceof MainActivity);
        // A second press after more than two seconds only warns again.
        Thread.sleep(2100);
        phone.back();
        assertTrue(phone.top() instanceof MainActivity);
        // This press comes within two seconds of the one before, so the app closes and no activity
        // is left.
        phone.back();
        assertNull(phone.top());
    }

    @Test
    public void withNotificationsOffTheShellOffersTheNotificationSettings() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Set before login, so the shell finds notifications off when it starts.
        shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).setNotificationsEnabled(false);
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        assertTrue(Screens.has(phone, "iv_msg: 通知权限未授权，是否去设置？"));

        phone.click("iv_confirm_btn");
        List<Intent> opened = phone.systemIntents();
        // The last system intent sent is the one the confirm button opened.
        Intent settings = opened.get(opened.size() - 1);
        assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, settings.getAction());
        assertEquals(app.getPackageName(), settings.getStringExtra(Settings.EXTRA_APP_PACKAGE));
    }
}
