/*
 * Tests of the messages tab and its two categories: system notices, type "0", in row 0, and course
 * notices, type "1", in row 1. Helpers rebuild from `server.db` what user u1 should see. `notices`
 * keeps the notices of a type whose `courseId` is empty or names a course with u1 among its
 * students, newest first, and `unread` and `titles` are derived from it. Tests compare these with
 * the list columns and red points, and watch the server's `readBy` arrays change as the app marks
 * notices read.
 */
package com.taltalio.zjyd_android_student.shell;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.message.info.MessageInfoActivity;
import com.taltalio.zjyd_android_student.ui.message.system.SystemMessageActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessagesTest extends AppTest {

    /**
     * One shared value for the `contains` checks on the server's JSON arrays.
     */
    private static final JsonPrimitive U1 = new JsonPrimitive("u1");

    /** The notices of a type that u1 sees on the server, newest first. */
    private List<JsonObject> notices(String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("notices")) {
            JsonObject n = e.getAsJsonObject();
            String course = n.get("courseId").getAsString();
            if (n.get("noticeType").getAsString().equals(type) && (course.isEmpty()
                    || server.find("courses", "subjectId", course).getAsJsonArray("students").contains(U1))) {
                out.add(n);
            }
        }
        // Descending string order of `releaseTime`; this matches time order only while every time
        // is written in one fixed-width format.
        out.sort((a, b) -> b.get("releaseTime").getAsString().compareTo(a.get("releaseTime").getAsString()));
        return out;
    }

    private static boolean readByU1(JsonObject notice) {
        return notice.getAsJsonArray("readBy").contains(U1);
    }

    /**
     * Returned as text because it is compared with the red-point label on screen.
     */
    private String unread(String type) {
        int n = 0;
        for (JsonObject o : notices(type)) if (!readByU1(o)) n++;
        return String.valueOf(n);
    }

    private List<String> titles(String type) {
        List<String> out = new ArrayList<>();
        for (JsonObject n : notices(type)) out.add(n.get("title").getAsString());
        return out;
    }

    /**
     * True when none of the first `rows` rows shows its red dot.
     */
    private static boolean noRedPoint(Phone phone, int rows) throws Exception {
        for (int i = 0; i < rows; i++) if (Screens.shownInRow(phone, "iv_list", i, "red")) return false;
        return true;
    }

    @Test
    public void messagesShowTheUnreadCountsAndReadingANoticeLowersThem() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        // The messages tab shows a red point before it is opened.
        assertTrue(phone.until(() -> Screens.redPoint(phone, 2)));

        Screens.tab(phone, 2);
        assertEquals(Arrays.asList("系统通知", "课程公告"), Screens.column(phone, "iv_list", "iv_msg_title"));
        // Each category row shows its own unread count from the server.
        assertEquals(Arrays.asList(unread("0"), unread("1")), Screens.column(phone, "iv_list", "iv_red_point"));

        phone.item("iv_list", 0);
        assertTrue(phone.top() instanceof SystemMessageActivity);
        assertEquals("系统通知", Screens.text(phone, "iv_title"));
        assertTrue(phone.until(() -> Screens.rows(phone, "iv_list") == notices("0").size()));
        assertEquals(titles("0"), Screens.column(phone, "iv_list", "iv_msg_title"));

        JsonObject first = notices("0").get(0);
        assertFalse(readByU1(first));
        assertTrue(Screens.shownInRow(phone, "iv_list", 0, "red"));
        // Tapping the newest notice reads it: the server records u1 in its `readBy`, and then the
        // row's dot goes.
        phone.child("iv_list", 0, "root_view");
        assertTrue(phone.until(() -> readByU1(first)));
        assertTrue(phone.until(() -> !Screens.shownInRow(phone, "iv_list", 0, "red")));

        phone.back();
        assertTrue(phone.until(() -> Screens.column(phone, "iv_list", "iv_red_point").get(0).equals(unread("0"))));
        // The test data leaves one unread system notice after this, so the tab's red point stays.
        assertEquals("1", unread("0"));
        assertTrue(Screens.redPoint(phone, 2));
    }

    @Test
    public void aCutOffNoticeIsReadThroughSeeMoreWhichOpensItWhole() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        Screens.tab(phone, 2);
        phone.item("iv_list", 0);
        assertTrue(phone.until(() -> Screens.rows(phone, "iv_list") == notices("0").size()));
        // The second newest system notice is long enough to be cut off with "see more".
        JsonObject longOne = notices("0").get(1);
        assertTrue(phone.until(() -> Screens.shownInRow(phone, "iv_list", 1, "see_more")));

        // A tap on the row does not read a notice whose text is cut off.
        phone.child("iv_list", 1, "root_view");
        phone.waitSeconds(0.3);
        assertFalse(readByU1(longOne));

        // "See more" opens the whole notice, and opening it marks it read on the server.
        phone.child("iv_list", 1, "iv_see_more_btn");
        assertTrue(phone.top() instanceof MessageInfoActivity);
        assertEquals("通知详情", Screens.text(phone, "iv_title"));
        assertEquals(longOne.get("title").getAsString(), Screens.text(phone, "iv_message_title"));
        assertEquals(longOne.get("createUsername").getAsString(), Screens.text(phone, "iv_message_create_name"));
        assertEquals(longOne.get("releaseTime").getAsString(), Screens.text(phone, "iv_message_create_date"));
        assertEquals(longOne.get("content").getAsString(), Screens.text(phone, "iv_message_content"));
        assertTrue(phone.until(() -> readByU1(longOne)));
    }

    @Test
    public void allReadReadsTheWholeCategoryAndASecondTimeFindsNothingUnread() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        Screens.tab(phone, 2);
        // Course notices first, then system notices; the loop value is both the row index and the
        // notice type.
        for (int category = 1; category >= 0; category--) {
            String type = String.valueOf(category);
            phone.item("iv_list", category);
            assertTrue(phone.until(() -> Screens.rows(phone, "iv_list") == notices(type).size()));
            phone.click("iv_title_right_btn");
            // Waits for the server to count none unread and for every row's dot to be hidden.
            assertTrue(phone.until(() -> unread(type).equals("0") && noRedPoint(phone, notices(type).size())));

            // A second tap (taps within 0.5 s count as one).
            phone.waitSeconds(0.5);
            phone.click("iv_title_right_btn");
            assertTrue(phone.until(() -> "暂无未读消息".equals(phone.lastToast())));
            phone.back();
        }
        // Once both categories are read, the tab's red point and both row counts are hidden.
        assertTrue(phone.until(() -> !Screens.redPoint(phone, 2)
                && !Screens.shownInRow(phone, "iv_list", 0, "iv_red_point") && !Screens.shownInRow(phone, "iv_list", 1, "iv_red_point")));
    }

    @Test
    public void aLongNoticeListComesPageByPage() throws Exception {
        // Ten more course notices for c1 are published through the teacher channel, so the
        // category holds more than fit on one page.
        for (int i = 1; i <= 10; i++) {
            JsonObject notice = new JsonObject();
            notice.addProperty("noticeType", "1");
            notice.addProperty("title", "Notice " + i);
            notice.addProperty("content", "Text " + i);
            notice.addProperty("courseId", "c1");
            server.teacher("publishNotice", notice);
        }
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        Screens.tab(phone, 2);
        assertEquals(unread("1"), Screens.column(phone, "iv_list", "iv_red_point").get(1));

        phone.item("iv_list", 1);
        // The first page shows 10 rows; scrolling the list loads the rest.
        assertTrue(phone.until(() -> Screens.rows(phone, "iv_list") == 10));
        phone.scroll("iv_list");
        assertTrue(phone.until(() -> Screens.rows(phone, "iv_list") == notices("1").size()));
        assertEquals(titles("1"), Screens.column(phone, "iv_list", "iv_msg_title"));
    }

    @Test
    public void withoutCourseNoticesTheCategorySaysSo() throws Exception {
        // This account sees no course notices, so the category shows its empty message.
        Phone phone = loggedIn("student2", "xyz98765");
        Screens.closeStartDialogs(phone);
        Screens.tab(phone, 2);
        phone.item("iv_list", 1);
        assertEquals("课程公告", Screens.text(phone, "iv_title"));
        assertTrue(phone.until(() -> Screens.has(phone, "iv_msg: 暂无公告内容")));
    }
}
