/*
 * Drives the app from a cold start through the splash screen's runtime permission request. The
 * first test checks that storage, microphone and camera are asked for, and that granting them
 * leads to login and then to the main screen. The second test denies twice: the first denial only
 * asks again without a dialog, and the second shows a dialog listing the missing permission
 * groups. After the permissions are granted on the app-details settings page and the user returns,
 * startup goes on. logIn comes from AccountTestBase, and every step goes through a freshly booted
 * Phone.
 */
package com.taltalio.zjyd_android_student.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.splash.SplashActivity;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SplashTest extends AccountTestBase {

    @Test
    public void afterThePermissionsTheSplashOpensLoginAndOnceLoggedInMain() throws Exception {
        Phone phone = new Phone().boot();
        // The request is read from Robolectric's shadow of the activity on top, so the check
        // covers what the splash asked for, not what was granted.
        ShadowActivity.PermissionsRequest asked = shadowOf(phone.top()).getLastRequestedPermission();
        // containsAll rather than equality: the request may name more than these four permissions
        // and the test still passes.
        assertTrue(Arrays.asList(asked.requestedPermissions).containsAll(Arrays.asList(
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA)));
        phone.grant();
        assertTrue(phone.top() instanceof SplashActivity);
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
        logIn(phone, "student1", "abc12345");
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));

        // Started again: isLogin is stored, so the splash goes straight to the main screen.
        Phone again = new Phone().boot();
        assertTrue(again.top() instanceof SplashActivity);
        assertTrue(again.until(() -> again.top() instanceof MainActivity));
    }

    @Test
    public void deniedTwiceThePermissionsLeadToTheSettingsDialog() throws Exception {
        Phone phone = new Phone().boot();
        ShadowActivity.PermissionsRequest first = shadowOf(phone.top()).getLastRequestedPermission();
        phone.deny();
        assertNull(phone.dialog());
        ShadowActivity.PermissionsRequest second = shadowOf(phone.top()).getLastRequestedPermission();
        // assertNotSame shows that the first denial produced a new request rather than leaving the
        // old one as the last.
        assertNotSame(first, second);

        phone.deny();
        Dialog dialog = phone.dialog();
        // The text is read from android.R.id.message, the platform alert dialog's message view,
        // exactly as shown to the user.
        String msg = ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
        assertEquals("请在设置-权限中开启以下权限：\n存储\n麦克风\n相机", msg);
        assertTrue(phone.top() instanceof SplashActivity);

        // The user allows them in the settings page it opens and comes back: the app goes on.
        phone.click("button1");
        List<Intent> opened = phone.systemIntents();
        // Only the last system intent matters, so any opened earlier are ignored.
        Intent settings = opened.get(opened.size() - 1);
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        // The permissions granted on the application shadow are exactly those of the second
        // request, as the user would switch them on in settings.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(second.requestedPermissions);
        // The result code is RESULT_CANCELED, as after a back press, so moving on to login shows
        // that the splash goes by the permissions it now holds, not by the code.
        shadowOf(phone.top()).receiveResult(settings, Activity.RESULT_CANCELED, null);
        assertTrue(phone.until(() -> phone.top() instanceof LoginActivity));
    }
}
