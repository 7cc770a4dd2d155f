/*
 * Checks what the course viewers write to the server's studyRecords when they close. Each test
 * opens the c1 catalogue through CourseCatalogTest.openCatalogue, taps a row to open a viewer,
 * leaves it and reads the record back through record. Looking for the record both before and after
 * closing shows that the report comes only on close.
 */
package com.taltalio.zjyd_android_student.course;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android_student.ui.videoPlayer.PubVideoPlayer;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The viewers report the study of what they showed when they close (catalogue of c1 on 首页). */
public class ViewerTest extends CourseTestBase {

    /**
     * Returns the first study record of student u1 for the given resource, or null when none has
     * been written yet.
     */
    private JsonObject record(String resourceId) {
        for (JsonObject r : server.where("studyRecords", "studentId", "u1")) {
            if (resourceId.equals(r.get("resourceId").getAsString())) return r;
        }
        return null;
    }

    @Test
    public void theDocumentViewerReportsTheDocumentStudiedWhenItCloses() throws Exception {
        Phone phone = start();
        CourseCatalogTest.openCatalogue(phone, "Java 程序设计");
        phone.item(CourseCatalogTest.LIST, 5);
        assertTrue(phone.until(() -> phone.top() instanceof X5WebActivity));
        // Half a second open without a record shows the document is not reported on opening.
        phone.waitSeconds(0.5);
        assertNull(record("r4"));

        tap(phone, "iv_title_back_btn");
        assertTrue(phone.until(() -> record("r4") != null));
        assertTrue(phone.top() instanceof CourseCatalogActivity);
        // A document counts as fully studied: rate 1.0 with a duration of 1.
        assertEquals(1.0, record("r4").get("rate").getAsDouble(), 0);
        assertEquals(1, record("r4").get("duration").getAsInt());
        assertEquals(1, record("r4").get("mediaType").getAsInt());
    }

    @Test
    public void thePlayerReportsThePositionPlayedAndNothingWhenNothingPlayed() throws Exception {
        Phone phone = start();
        CourseCatalogTest.openCatalogue(phone, "Java 程序设计");
        // The 1 s audio of row 3 plays in the player; the user leaves half-way.
        phone.item(CourseCatalogTest.LIST, 3);
        assertTrue(phone.until(() -> phone.top() instanceof PubVideoPlayer));
        phone.click("start");
        phone.waitSeconds(0.5);
        phone.back();
        assertTrue(phone.until(() -> record("r2") != null));
        JsonObject r2 = record("r2");
        // The one-second audio's duration is reported as 1000, and the position played lies
        // strictly inside it.
        assertEquals(1000, r2.get("duration").getAsInt());
        assertTrue(r2.get("studyProgressSecond").getAsInt() > 0 && r2.get("studyProgressSecond").getAsInt() < 1000);
        assertEquals(4, r2.get("mediaType").getAsInt());

        // Opened and left without playing: no report.
        String before = server.db.get("studyRecords").toString();
        phone.item(CourseCatalogTest.LIST, 3);
        assertTrue(phone.until(() -> phone.top() instanceof PubVideoPlayer));
        phone.back();
        assertTrue(phone.top() instanceof CourseCatalogActivity);
        phone.waitSeconds(0.5);
        assertEquals(before, server.db.get("studyRecords").toString());
    }
}
