/*
 * Tests the chapter resource screen reached through the discover tab, the course detail and its
 * catalogue tab. openChapterOne waits until that screen lists ten rows. panel names the preview
 * panel that is showing, webUrl and icon read Robolectric shadow state, and record finds u1's
 * study record for a resource on the server. The tests select rows one by one and check the panel
 * each one opens and the audio button's icon. They also check that moving to another row or
 * leaving the screen stores study records, which later raise the course progress.
 */
package com.taltalio.zjyd_android_student.course;

import android.webkit.WebView;
import android.widget.ImageView;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.courseInfo.ClassResActivity;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** A chapter's resources (ClassResActivity), opened from the catalogue of the joined course c1. */
public class ClassResTest extends CourseTestBase {

    /**
     * The media path placed after a base address; a web panel's URL is that base, then MEDIA, then
     * "res-" and the resource id, as in "res-r4" for resource r4.
     */
    private static final String MEDIA = "api/media/api/v1/media/getMedia/";

    private static Phone openChapterOne() throws Exception {
        Phone phone = start();
        openFromDiscover(phone, "Java 程序设计");
        openCatalogueTab(phone);
        phone.item("iv_list", 1);
        // Row 1 of the catalogue is tapped, and the test waits for ClassResActivity with exactly
        // ten resource rows.
        assertTrue(phone.until(() -> phone.top() instanceof ClassResActivity && rows(phone, "iv_list") == 10));
        return phone;
    }

    /** The resource panel on screen: video, audio, web or no-preview. */
    private static String panel(Phone phone) throws Exception {
        // Concatenates the id of each panel that is shown: one panel gives its id alone, none
        // gives "", and two at once give a joined string that no assertion expects.
        String out = "";
        for (String id : new String[]{"iv_video", "iv_audio_root", "iv_web_root", "iv_no_preview_root"}) {
            if (shown(phone, id)) out += id;
        }
        return out;
    }

    private static String webUrl(Phone phone) throws Exception {
        // Robolectric's shadow records the URL last passed to the web view's load call, so the
        // address can be checked without loading a page.
        return shadowOf((WebView) phone.view("iv_web_view")).getLastLoadedUrl();
    }

    private static int icon(Phone phone, String id) throws Exception {
        // Robolectric's shadow drawable keeps the resource id it was created from, which the tests
        // compare with the R.drawable constants.
        return shadowOf(((ImageView) phone.view(id)).getDrawable()).getCreatedFromResId();
    }

    private JsonObject record(String resourceId) {
        // Returns the first of u1's study records with this resource id, or null when there is
        // none; the tests poll on that null.
        for (JsonObject r : server.where("studyRecords", "studentId", "u1")) {
            if (resourceId.equals(r.get("resourceId").getAsString())) return r;
        }
        return null;
    }

    @Test
    public void eachResourceShowsInThePanelItsMediaTypeGoesTo() throws Exception {
        Phone phone = openChapterOne();
        assertEquals("Java 简介视频", text(phone, "iv_title"));
        assertEquals("iv_video", panel(phone));

        phone.item("iv_list", 1);
        assertEquals("课程导读音频", text(phone, "iv_title"));
        assertEquals("iv_audio_root", panel(phone));

        phone.item("iv_list", 2);
        assertEquals("iv_web_root", panel(phone));
        // Resource r3's address uses a separate media host, while r4 below uses the test server's
        // base address; the magnifier opens the same r4 address in the full-screen viewer.
        assertEquals("https://media.example/" + MEDIA + "res-r3", webUrl(phone));

        phone.item("iv_list", 3);
        assertEquals("iv_web_root", panel(phone));
        assertEquals(server.baseUrl() + MEDIA + "res-r4", webUrl(phone));
        tap(phone, "iv_web_magnifying");
        assertTrue(phone.until(() -> phone.top() instanceof X5WebActivity));
        assertEquals("开发环境安装说明", text(phone, "iv_title"));
        assertEquals(server.baseUrl() + MEDIA + "res-r4", webUrl(phone));
        phone.back();
        assertTrue(phone.top() instanceof ClassResActivity);

        // Types 2, 6, 7, 9 and 99 have no preview here.
        for (int row = 5; row <= 9; row++) {
            phone.item("iv_list", row);
            assertEquals("iv_no_preview_root", panel(phone));
        }
        assertEquals("源码压缩包", text(phone, "iv_title"));
    }

    @Test
    public void theAudioButtonShowsPauseWhilePlayingAndStartWhilePaused() throws Exception {
        Phone phone = openChapterOne();
        phone.item("iv_list", 1);
        // The 00:01 length shows the one-second audio has been loaded, and the pause icon at that
        // point shows it is already playing without any tap.
        assertTrue(phone.until(() -> "00:01".equals(text(phone, "iv_audio_max_time"))));
        assertEquals(R.drawable.ic_video_pause, icon(phone, "iv_audio_start"));

        phone.click("iv_audio_start");
        assertEquals(R.drawable.ic_video_start, icon(phone, "iv_audio_start"));
        // The audio stays paused for 0.6 seconds and is then resumed, so it can still play to its
        // end afterwards.
        phone.waitSeconds(0.6);
        phone.click("iv_audio_start");
        assertEquals(R.drawable.ic_video_pause, icon(phone, "iv_audio_start"));

        // The one-second tone plays to its end.
        assertTrue(phone.until(() -> icon(phone, "iv_audio_start") == R.drawable.ic_video_start));
    }

    @Test
    public void leavingResourcesReportsTheirStudyAndTheCourseProgressRises() throws Exception {
        Phone phone = openChapterOne();
        assertNull(record("r4"));
        phone.item("iv_list", 3);
        // Selecting row 4 after row 3 leaves r4, and its record is polled for because the report
        // arrives after the selection.
        phone.item("iv_list", 4);
        assertTrue(phone.until(() -> record("r4") != null));
        assertEquals(1.0, record("r4").get("rate").getAsDouble(), 0);
        assertEquals(1, record("r4").get("mediaType").getAsInt());
        assertEquals(2, record("r4").get("resourceFrom").getAsInt());
        // The video could not play here: its record keeps its best rate.
        assertEquals(0.5, record("r1").get("rate").getAsDouble(), 0);

        tap(phone, "iv_title_back_btn");
        // Leaving with the title back button reports r5, the row selected last, before
        // CourseInfoActivity is back on top.
        assertTrue(phone.until(() -> record("r5") != null));
        assertTrue(phone.top() instanceof CourseInfoActivity);
        phone.back();

        // The course opened again: r1 half, r3, r4 and r5 whole make 3.5 of its 12 resources.
        openFromDiscover(phone, "Java 程序设计");
        tap(phone, "iv_bottom_btn_go_study");
        // Worked: 3.5 of 12 is about 0.292, shown as 29%, up from the 12% of the seed.
        assertTrue(phone.until(() -> "29%".equals(text(phone, "iv_learning_progress_txt"))));
    }
}
