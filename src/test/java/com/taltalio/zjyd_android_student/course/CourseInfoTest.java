/*
 * Tests the course detail page. It checks the header and introduction, the switch from the join
 * button to the study button, and the progress percentage shown after 去学习. A successful join adds
 * u1 to the course's students on the server. A failed join, forced by removing the course from the
 * server data while its page is open, shows the server's message and leaves the page unchanged. A
 * course without content shows empty messages on both tabs.
 */
package com.taltalio.zjyd_android_student.course;

import com.google.gson.JsonElement;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The course detail (CourseInfoActivity): header, introduction, progress, joining. */
public class CourseInfoTest extends CourseTestBase {

    @Test
    public void courseDetailShowsHeaderIntroductionAndGoStudyShowsTheProgress() throws Exception {
        Phone phone = start();
        openFromDiscover(phone, "Java 程序设计");
        assertEquals("Wang Fang·First Campus", text(phone, "iv_teacher_name_and_school"));
        assertEquals("32学时", text(phone, "iv_course_time"));
        assertEquals("你将和1人一起学习", text(phone, "iv_course_studied_people"));
        // The introduction list fills in after the page opens, so its three rows are polled for
        // before their texts are read.
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 3));
        assertEquals(Arrays.asList("课程介绍", "教学目标", "重难点"), rowTexts(phone, "iv_list", "iv_type"));
        assertEquals("能够独立编写小型 Java 程序。", rowText(phone, "iv_list", 1, "iv_txt"));
        assertTrue(shown(phone, "iv_bottom_btn_go_study"));
        assertFalse(shown(phone, "iv_bottom_btn_txt"));

        tap(phone, "iv_bottom_btn_go_study");
        // c1 has 12 resources; the seed has r1 half and r3 fully studied: 1.5 / 12.
        assertTrue(phone.until(() -> shown(phone, "iv_learning_progress_txt")));
        // 1.5 of 12 is 12.5 percent, which the page shows as 12%.
        assertEquals("12%", text(phone, "iv_learning_progress_txt"));
        assertFalse(shown(phone, "iv_bottom_btn_go_study"));
        // After 去学习 the list is polled until it holds five rows.
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 5));
    }

    @Test
    public void joiningACourseAddsTheStudentAndSwitchesTheBottomBar() throws Exception {
        Phone phone = start();
        openFromDiscover(phone, "现代汉语面授课");
        assertTrue(phone.until(() -> shown(phone, "iv_bottom_btn_txt")));
        assertEquals("加入课程", text(phone, "iv_bottom_btn_txt"));
        assertEquals("你将和0人一起学习", text(phone, "iv_course_studied_people"));

        tap(phone, "iv_bottom_btn_txt");
        // After a successful join, the count text changes from the "you will study with 0 others"
        // form to "1人已学".
        assertTrue(phone.until(() -> "1人已学".equals(text(phone, "iv_course_studied_people"))));
        assertEquals("加入成功", phone.lastToast());
        // The server's students array for c4 must now hold u1.
        assertTrue(contains(server.find("courses", "subjectId", "c4").getAsJsonArray("students"), "u1"));
        assertFalse(shown(phone, "iv_bottom_btn_txt"));
        assertTrue(shown(phone, "iv_bottom_btn_go_study"));
    }

    @Test
    public void aFailedJoinShowsTheServerMessageAndKeepsTheJoinButton() throws Exception {
        Phone phone = start();
        openFromDiscover(phone, "现代汉语面授课");
        assertTrue(phone.until(() -> shown(phone, "iv_bottom_btn_txt")));
        // The school withdraws the course while its page is open.
        server.arr("courses").remove(server.find("courses", "subjectId", "c4"));

        tap(phone, "iv_bottom_btn_txt");
        assertTrue(phone.until(() -> "课程不存在".equals(phone.lastToast())));
        assertTrue(shown(phone, "iv_bottom_btn_txt"));
        // The count text keeps its pre-join form, showing that the failed join changed nothing on
        // the page.
        assertEquals("你将和0人一起学习", text(phone, "iv_course_studied_people"));
    }

    @Test
    public void aCourseWithoutContentShowsNoIntroductionAndNoCatalogue() throws Exception {
        Phone phone = start();
        openFromDiscover(phone, "素描基础");
        // The empty introduction and the empty catalogue are each shown as an iv_msg text, read
        // through the phone's visible texts.
        assertTrue(phone.until(() -> phone.texts().contains("iv_msg: 暂无课程介绍")));
        assertTrue(shown(phone, "iv_bottom_btn_txt"));

        openCatalogueTab(phone);
        assertTrue(phone.until(() -> phone.texts().contains("iv_msg: 暂无课程目录")));
    }

    /**
     * Scans the array for an element whose string equals v; an empty array gives false.
     */
    private static boolean contains(Iterable<JsonElement> a, String v) {
        for (JsonElement e : a) if (e.getAsString().equals(v)) return true;
        return false;
    }
}
