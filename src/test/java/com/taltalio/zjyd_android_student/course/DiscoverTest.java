/*
 * Drives the discover tab through a simulated phone against the test server's sample data. Each
 * test starts the app, switches to tab index 1 and uses phone.until to wait for the tag and course
 * lists to reach known row counts before asserting. Records are edited through server.find, either
 * before start or between steps, to check long tag ids, paging, the empty text and a tag reload.
 */
package com.taltalio.zjyd_android_student.course;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The 发现 tab (FindFragment2): course tags, the courses of the chosen tag, paging. */
public class DiscoverTest extends CourseTestBase {

    @Test
    public void discoverShowsTheAllTagFirstAndOpensACourseOfATappedTag() throws Exception {
        // Tag ids as long as the sample record's.
        server.find("courseTags", "labelId", "lb1").addProperty("id", 4138930809180294920L);
        Phone phone = start();
        tab(phone, 1);
        // Five tag rows are the leading 全部 plus four tags; with 全部 chosen, all six sample courses
        // show.
        assertTrue(phone.until(() -> rows(phone, "iv_course_tag_list") == 5 && rows(phone, "iv_list") == 6));
        assertEquals(Arrays.asList("全部", "信息技术", "语言文学", "艺术设计", "体育健康"),
                rowTexts(phone, "iv_course_tag_list", "iv_txt"));

        phone.item("iv_course_tag_list", 1);
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 3));
        assertEquals(Arrays.asList("Java 程序设计", "计算机网络互动课", "Python 入门"),
                rowTexts(phone, "iv_list", "iv_courses_name"));
        assertEquals("1人在学该课程", rowText(phone, "iv_list", 2, "iv_studied_people"));

        phone.item("iv_list", 2);
        assertTrue(phone.until(() -> phone.top() instanceof CourseInfoActivity));
        // endsWith, not equals, leaves room for text the name view shows before the course name.
        assertTrue(text(phone, "iv_course_name").endsWith("Python 入门"));
        assertEquals("Wang Fang·First Campus", text(phone, "iv_teacher_name_and_school"));
    }

    @Test
    public void discoverLoadsTheNextPageAtTheEndOfTheListAndStartsOverOnATag() throws Exception {
        for (int i = 1; i <= 8; i++) addCourse("c1", "p" + i, "Paged course " + i);
        Phone phone = start();
        tab(phone, 1);
        // Six sample courses plus eight added make fourteen, of which the first page shows ten.
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 10));

        phone.scroll("iv_list");
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 14));
        assertEquals("Paged course 8", rowText(phone, "iv_list", 13, "iv_courses_name"));
        // A second scroll at the end finds no further page: once loading stops the count is still
        // fourteen.
        phone.scroll("iv_list");
        assertTrue(phone.until(() -> !((SmartRefreshLayout) phone.view("iv_refresh")).isLoading()));
        assertEquals(14, rows(phone, "iv_list"));

        // 信息技术 holds c1, c2, c5 and the eight copies of c1: ten first, then the last one.
        phone.item("iv_course_tag_list", 1);
        // Choosing a tag starts paging over from that tag's first page of ten.
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 10));
        phone.scroll("iv_list");
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 11));
    }

    @Test
    public void aTagWithoutCoursesShowsItsEmptyText() throws Exception {
        Phone phone = start();
        tab(phone, 1);
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 6));

        // The tag at index 4 has no courses, so the list empties and the iv_msg text appears.
        phone.item("iv_course_tag_list", 4);
        assertTrue(phone.until(() -> phone.texts().contains("iv_msg: 暂无课程")));
        assertEquals(0, rows(phone, "iv_list"));

        phone.item("iv_course_tag_list", 0);
        // Going back to 全部 must both refill the list and hide the empty text.
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 6 && !phone.texts().contains("iv_msg: 暂无课程")));
    }

    @Test
    public void reloadingWithFewerTagsThanTheChosenOnesPlaceGoesBackToAll() throws Exception {
        Phone phone = start();
        tab(phone, 1);
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 6));
        phone.item("iv_course_tag_list", 4);
        assertTrue(phone.until(() -> phone.texts().contains("iv_msg: 暂无课程")));

        // Marking two tags invalid leaves 全部 plus two, so the chosen index 4 no longer exists
        // after the reload triggered by the iv_img click.
        server.find("courseTags", "labelId", "lb3").addProperty("ifValid", 0);
        server.find("courseTags", "labelId", "lb4").addProperty("ifValid", 0);
        phone.click("iv_img");
        assertTrue(phone.until(() -> rows(phone, "iv_course_tag_list") == 3 && rows(phone, "iv_list") == 6));
    }
}
