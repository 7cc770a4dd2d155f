/*
 * Tests the Mine tab (tab 3) of the main shell against the data held by the server object that
 * AppTest provides. Each test logs in, closes the start dialogs through Screens, switches tabs,
 * and then reads views by id. Waits go through phone.until because the screens fill in after their
 * requests return. Expected texts and lists are worked out from server.db, so the tests follow
 * whatever data is seeded there.
 */
package com.taltalio.zjyd_android_student.shell;

import android.app.Activity;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.ui.courseList.CourseListActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveTeacher.MyLiveTeacherActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.myClass.MyClassActivity;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.personalInfo.PersonalInfoActivity;
import com.taltalio.zjyd_android_student.ui.qrcode.QRCodeActivity;
import com.taltalio.zjyd_android_student.ui.recentlyStudied.RecentlyStudiedActivity;
import com.taltalio.zjyd_android_student.ui.resetPasswordNew.ResetPasswordNewActivity;
import com.taltalio.zjyd_android_student.ui.resetPhone.ResetPhoneActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MineTest extends AppTest {

    /** The courses u1 studied, the latest first, each once. */
    private List<String> recentlyStudied() {
        // Keeps only u1's study records, sorts them newest first by the updateTime string, and
        // maps each to its course name. The LinkedHashSet keeps the first name it sees, which is
        // the latest, and drops repeats: records c1@t3, c2@t2, c1@t1 give [name of c1, name of
        // c2].
        List<JsonObject> records = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("studyRecords")) {
            if (e.getAsJsonObject().get("studentId").getAsString().equals("u1")) records.add(e.getAsJsonObject());
        }
        records.sort((a, b) -> b.get("updateTime").getAsString().compareTo(a.get("updateTime").getAsString()));
        Set<String> names = new LinkedHashSet<>();
        for (JsonObject r : records) {
            // A study record's courseId is matched against a course's subjectId, and that course's
            // subjectName is what the list row shows.
            names.add(server.find("courses", "subjectId", r.get("courseId").getAsString()).get("subjectName").getAsString());
        }
        return new ArrayList<>(names);
    }

    @Test
    public void mineShowsTheUserAndRecentLearningAndEachButtonOpensItsScreen() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        Screens.tab(phone, 3);
        JsonObject u1 = server.find("users", "id", "u1");
        // The first read waits for the name to appear, so the assertions after it can read the
        // other fields straight away.
        assertTrue(phone.until(() -> u1.get("humanName").getAsString().equals(Screens.text(phone, "iv_name"))));
        assertEquals(u1.get("unitName").getAsString(), Screens.text(phone, "iv_user_school"));
        assertEquals(u1.get("humanName").getAsString(), Screens.text(phone, "iv_mine_xm"));
        // The label comes from u1's seeded sex; the next test sets sex to 2 and expects 女.
        assertEquals("男", Screens.text(phone, "iv_mine_xb"));
        assertEquals(u1.get("birthday").getAsString(), Screens.text(phone, "iv_mine_sr"));
        String tel = u1.get("telNum").getAsString();
        // Keeps the first three digits and everything from index 7, with four stars between:
        // 13912345678 shows as 139****5678.
        assertEquals(tel.substring(0, 3) + "****" + tel.substring(7), Screens.text(phone, "iv_mine_sj"));
        assertEquals("版本号1.0", Screens.text(phone, "iv_mine_gx"));
        // The rows must hold the same names in the same order as recentlyStudied, the latest
        // course first.
        assertTrue(phone.until(() -> recentlyStudied().equals(Screens.column(phone, "iv_mine_study_list", "iv_course_name"))));

        // A LinkedHashMap, so the buttons are tapped in insertion order; each id maps to the
        // activity that should then be on top.
        Map<String, Class<? extends Activity>> buttons = new LinkedHashMap<>();
        buttons.put("iv_mine_study_btn", RecentlyStudiedActivity.class);
        buttons.put("iv_mine_notes_btn", NotesListActivity.class);
        buttons.put("iv_mine_course_btn", CourseListActivity.class);
        buttons.put("iv_mine_class_btn", MyClassActivity.class);
        buttons.put("iv_mine_sj_btn", ResetPhoneActivity.class);
        buttons.put("iv_mine_mm_btn", ResetPasswordNewActivity.class);
        buttons.put("iv_bells_btn", QRCodeActivity.class);
        buttons.put("iv_mine_teacher_live_replay_btn", MyLiveTeacherActivity.class);
        buttons.put("iv_user_root", PersonalInfoActivity.class);
        for (Map.Entry<String, Class<? extends Activity>> b : buttons.entrySet()) {
            // The buttons share one listener that takes taps within 0.5 s as one.
            phone.waitSeconds(0.5);
            phone.click(b.getKey());
            phone.grant();
            // The button id is the assertion message, so a failure names the button that opened
            // the wrong screen.
            assertEquals(b.getKey(), b.getValue(), phone.top().getClass());
            phone.back();
            // The next button is looked up on the shell, so going back must finish first, or the
            // next click searches the wrong screen.
            assertTrue(b.getKey(), phone.until(() -> phone.top() instanceof MainActivity));
        }

        // Tapping the first row opens the latest course, whose title must match the first name of
        // recentlyStudied.
        phone.item("iv_mine_study_list", 0);
        assertTrue(phone.top() instanceof CourseInfoActivity);
        String first = recentlyStudied().get(0);
        assertTrue(phone.until(() -> Screens.text(phone, "iv_course_name").trim().equals(first)));
    }

    @Test
    public void mineReadsTheUserAgainEachTimeItShows() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        Screens.tab(phone, 3);
        // Waiting for the masked number proves the first load is done before the stored user is
        // changed.
        assertTrue(phone.until(() -> "138****0001".equals(Screens.text(phone, "iv_mine_sj"))));

        // The test relies on find returning the stored object, so these edits change what the
        // server answers next.
        JsonObject u1 = server.find("users", "id", "u1");
        u1.addProperty("humanName", "Han Meimei");
        u1.addProperty("telNum", "13912345678");
        u1.addProperty("sex", 2);
        // Leaving for tab 0 and coming back makes Mine show again; the new values only appear if
        // it requests the user again.
        Screens.tab(phone, 0);
        Screens.tab(phone, 3);
        assertTrue(phone.until(() -> "Han Meimei".equals(Screens.text(phone, "iv_name"))));
        assertEquals("139****5678", Screens.text(phone, "iv_mine_sj"));
        assertEquals("女", Screens.text(phone, "iv_mine_xb"));
    }

    @Test
    public void aUserWithoutLiveSeesNoLiveEntriesAndNoRecentLearning() throws Exception {
        // Logs in with a second seeded account, whose record is u2 as the name lookup below shows.
        Phone phone = loggedIn("student2", "xyz98765");
        Screens.closeStartDialogs(phone);
        // Per the test name, this title button on home is a live entry that this user must not
        // get.
        assertFalse(Screens.shown(phone, "iv_title_right_btn"));

        Screens.tab(phone, 3);
        String name = server.find("users", "id", "u2").get("humanName").getAsString();
        assertTrue(phone.until(() -> name.equals(Screens.text(phone, "iv_name"))));
        assertFalse(Screens.shown(phone, "iv_mine_teacher_live_replay_btn"));
        // Waits, because the recent section hides only after the empty study list has come back.
        assertTrue(phone.until(() -> !Screens.shown(phone, "iv_mine_study_root")));
    }
}
