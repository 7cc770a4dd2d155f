/*
 * Robolectric tests of the app's update check, run through a stub phone against a fake server
 * whose `db` each test edits before logging in. Before each test, the folder the app keeps for
 * downloads is linked to this test's external cache, so the downloaded apk lands where `apk()`
 * looks. FileProvider's cached roots are also cleared, so the install link is built from this
 * test's storage. The tests compare the saved file with the bytes the server serves at its update
 * address, and read notification 119 through the shadow NotificationManager.
 */
package com.taltalio.zjyd_android_student.shell;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import androidx.core.content.FileProvider;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.beans.AppUpdateInfo;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;
import java.util.Arrays;
import java.util.Collections;

import stublauncher.Phone;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AppUpdateTest extends AppTest {

    /**
     * JUnit builds a new instance for each test, so this is the application of the test being run.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void apkDirOfThisTest() throws Exception {
        // MainActivity computes its download folder once per process (a static), and here one
        // process runs every test, each with its own storage: the folder it keeps is made to lead
        // to this test's, and FileProvider forgets the roots it read for an earlier test.
        File now = new File(app.getExternalCacheDir(), "apk_dir");
        Files.createDirectories(now.toPath());
        // The path `MainActivity` fixed when the process first loaded it; for the first test it
        // may already equal `now`, and then nothing is linked.
        Path kept = Paths.get((String) ReflectionHelpers.getStaticField(MainActivity.class, "APK_DIR"));
        if (!kept.equals(now.toPath())) {
            Files.createDirectories(kept.getParent());
            // A link or file left by an earlier test is removed so the new link can take its name.
            if (Files.isSymbolicLink(kept) || Files.isRegularFile(kept)) Files.delete(kept);
            else if (Files.isDirectory(kept)) {
                // `Files.delete` refuses a non-empty directory, so its entries are deleted before
                // it.
                for (File f : kept.toFile().listFiles()) Files.delete(f.toPath());
                Files.delete(kept);
            }
            // From here on, whatever the app writes under `APK_DIR` really goes into this test's
            // `apk_dir`.
            Files.createSymbolicLink(kept, now.toPath());
        }
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
    }

    /**
     * The file the app is expected to save: the server's current `versionName` plus ".apk", so a
     * name V gives `apk_dir/V.apk` in the external cache.
     */
    private File apk() {
        String name = server.db.getAsJsonObject("appVersion").get("versionName").getAsString() + ".apk";
        return new File(app.getExternalCacheDir(), "apk_dir/" + name);
    }

    /** What the server serves at the download address it gives for its latest version. */
    private byte[] served() throws Exception {
        // Asks the update API for `appType` 2 and blocks until it answers; the `updateUrl` in the
        // answer is then fetched directly, without the app.
        AppUpdateInfo info = ApiManage.getXzgApi(18500).appUpdate(Collections.singletonMap("appType", (Object) 2)).blockingGet().result;
        try (InputStream in = new URL(info.updateUrl).openStream()) {
            java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
            byte[] b = new byte[4096];
            // Copies in 4096-byte chunks until `read` returns -1 at the end of the stream.
            for (int n; (n = in.read(b)) > 0; ) out.write(b, 0, n);
            return out.toByteArray();
        }
    }

    /**
     * Null when no notification with this id has been posted.
     */
    private Notification notification(int id) {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(id);
    }

    @Test
    public void aNewerVersionFromMineIsDownloadedIntoApkDirAndOfferedForInstalling() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        Screens.tab(phone, 3);

        phone.click("iv_mine_gx_btn");
        assertTrue(phone.until(() -> Screens.has(phone, "alertTitle: 新版本")));
        assertTrue(Screens.has(phone, "message: 有新版本发布，是否现在更新?"));
        phone.click("button1");
        // The notification with id 119 is taken as the sign that the download has finished and the
        // file is complete.
        assertTrue(phone.until(() -> notification(119) != null));
        assertArrayEquals(served(), Files.readAllBytes(apk().toPath()));

        // The tap action of the notification carries the install intent; the shadow exposes the
        // intent inside the `PendingIntent`.
        Intent install = shadowOf(notification(119).contentIntent).getSavedIntent();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The content URI ends in the apk's name only if FileProvider mapped the linked folder,
        // which is why the `@Before` step clears its cache.
        assertTrue(install.getData().toString().endsWith("/" + apk().getName()));
    }

    @Test
    public void theSameVersionAsksNothingOnHomeAndMineSaysItIsTheLatest() throws Exception {
        // The server is made to report version code 1 named "1.0", which the test expects the
        // installed app to count as its own version.
        JsonObject version = server.db.getAsJsonObject("appVersion");
        version.addProperty("versionCode", 1);
        version.addProperty("versionName", "1.0");
        Phone phone = loggedIn();
        assertTrue(phone.until(() -> Screens.has(phone, "上课了")));
        // Lets late work finish, so an update dialog that came after the home screen would still
        // be caught.
        letTheAppSettle();
        assertFalse(Screens.has(phone, "alertTitle: 新版本"));
        phone.click("iv_close_btn");

        Screens.tab(phone, 3);
        phone.click("iv_mine_gx_btn");
        assertTrue(phone.until(() -> Screens.has(phone, "iv_msg: 您已经是最新版本!")));
        assertFalse(Screens.has(phone, "alertTitle: 新版本"));
    }

    @Test
    public void aForcedUpdateCannotBeSetAsideAndCancellingItClosesTheApp() throws Exception {
        server.db.getAsJsonObject("appVersion").addProperty("isLastForce", 1);
        Phone phone = loggedIn();
        assertTrue(phone.until(() -> Screens.has(phone, "alertTitle: 新版本")));
        // Closes the other start dialog; the update dialog is checked to still be up after the
        // back press below.
        phone.click("iv_close_btn");

        // A forced update ignores back: the dialog is still shown afterwards.
        phone.back();
        assertTrue(Screens.has(phone, "alertTitle: 新版本"));
        // The negative button of a forced update closes the app, so no activity is left on top.
        phone.click("button2");
        assertNull(phone.top());
    }

    @Test
    public void aForcedUpdateDownloadsWithItsOwnProgressDialog() throws Exception {
        server.db.getAsJsonObject("appVersion").addProperty("isLastForce", 1);
        Phone phone = loggedIn();
        assertTrue(phone.until(() -> Screens.has(phone, "alertTitle: 新版本")));
        phone.click("iv_close_btn");

        phone.click("button1");
        assertTrue(phone.until(() -> Screens.has(phone, "版本升级")));
        assertTrue(Screens.has(phone, "正在下载安装包，请稍后"));
        // Done when the file exists and the progress dialog titled "版本升级" has gone.
        assertTrue(phone.until(() -> apk().exists() && !Screens.has(phone, "版本升级")));
        assertArrayEquals(served(), Files.readAllBytes(apk().toPath()));
        // The forced path shows its own dialog instead of the download notification.
        assertNull(notification(119));
    }
}
