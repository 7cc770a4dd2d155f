/*
 * Covers the two course lists reached from the 我的 tab. openFromMine switches to tab index 3, waits
 * until the wanted button is on screen and taps it. Each test then waits for the list activity to
 * be on top with its row count, and checks the title, the row order and the course a tapped row
 * opens. The sample data gives three joined courses and two studied ones; tests add courses or
 * empty the records through server to check paging and the empty texts.
 */
package com.taltalio.zjyd_android_student.course;

import com.google.gson.JsonArray;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.ui.courseList.CourseListActivity;
import com.taltalio.zjyd_android_student.ui.recentlyStudied.RecentlyStudiedActivity;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** 我的课程 (CourseListActivity) and 最近学习 (RecentlyStudiedActivity), both opened from the 我的 tab. */
public class MyCoursesTest extends CourseTestBase {

    private static void openFromMine(Phone phone, String button) throws Exception {
        tab(phone, 3);
        // The tab's buttons are waited for so that the tap lands on a shown view.
        assertTrue(phone.until(() -> shown(phone, button)));
        tap(phone, button);
    }

    @Test
    public void myCoursesListsTheJoinedCoursesAndOpensOne() throws Exception {
        Phone phone = start();
        openFromMine(phone, "iv_mine_course_btn");
        assertTrue(phone.until(() -> phone.top() instanceof CourseListActivity && rows(phone, "iv_list") == 3));
        assertEquals("我的课程", text(phone, "iv_title"));
        assertEquals(Arrays.asList("Java 程序设计", "计算机网络互动课", "网页设计实训"),
                rowTexts(phone, "iv_list", "iv_courses_name"));

        phone.item("iv_list", 1);
        assertTrue(phone.until(() -> phone.top() instanceof CourseInfoActivity));
        assertTrue(text(phone, "iv_course_name").endsWith("计算机网络互动课"));
    }

    @Test
    public void myCoursesLoadsTheNextTwentyAtTheEndOfTheList() throws Exception {
        // Twenty more courses joined by u1 on top of the three sample ones make twenty-three. The
        // first page holds twenty, and the scroll fetches the remaining three, the last of them at
        // row 22.
        for (int i = 1; i <= 20; i++) addCourse("c1", "m" + i, "Joined course " + i, "u1");
        Phone phone = start();
        openFromMine(phone, "iv_mine_course_btn");
        assertTrue(phone.until(() -> phone.top() instanceof CourseListActivity && rows(phone, "iv_list") == 20));

        phone.scroll("iv_list");
        assertTrue(phone.until(() -> rows(phone, "iv_list") == 23));
        assertEquals("Joined course 20", rowText(phone, "iv_list", 22, "iv_courses_name"));
    }

    @Test
    public void recentlyStudiedListsTheLastStudiedCourseFirstAndOpensOne() throws Exception {
        Phone phone = start();
        openFromMine(phone, "iv_mine_study_btn");
        assertTrue(phone.until(() -> phone.top() instanceof RecentlyStudiedActivity && rows(phone, "iv_list") == 2));
        assertEquals("最近学习", text(phone, "iv_title"));
        // The order is newest study first, so Java 程序设计 is the course studied last.
        assertEquals(Arrays.asList("Java 程序设计", "计算机网络互动课"), rowTexts(phone, "iv_list", "iv_courses_name"));

        phone.item("iv_list", 0);
        assertTrue(phone.until(() -> phone.top() instanceof CourseInfoActivity));
        assertTrue(text(phone, "iv_course_name").endsWith("Java 程序设计"));
    }

    @Test
    public void listsEmptiedMeanwhileShowTheirEmptyTexts() throws Exception {
        Phone phone = start();
        tab(phone, 3);
        // The data changes only after the tab has shown, so each list must be fetched when its
        // page opens.
        assertTrue(phone.until(() -> shown(phone, "iv_mine_study_btn")));
        // While the 我的 tab is open, the school takes the student out of every course and the
        // study records are cleared.
        for (String c : new String[]{"c1", "c2", "c3"}) server.find("courses", "subjectId", c).add("students", new JsonArray());
        server.db.add("studyRecords", new JsonArray());

        tap(phone, "iv_mine_study_btn");
        assertTrue(phone.until(() -> phone.top() instanceof RecentlyStudiedActivity && phone.texts().contains("iv_msg: 最近暂无学习内容")));
        // Back returns to the 我的 tab so that the second button can be tapped.
        phone.back();
        tap(phone, "iv_mine_course_btn");
        assertTrue(phone.until(() -> phone.top() instanceof CourseListActivity && phone.texts().contains("iv_msg: 暂无学习内容")));
    }
}
