/*
 * Tests the catalogue tab of a course's detail page. names flattens the tree into one text per
 * row, and openCatalogue reaches the tab from the discover list. The tests check which rows open a
 * resource screen or a classroom, and which ones only show a toast or dialog while
 * CourseInfoActivity stays on top. The classroom course's chapters expand and collapse, and each
 * tap changes the row count and the row indexes used after it.
 */
package com.taltalio.zjyd_android_student.course;

import com.taltalio.zjyd_android_student.ui.courseInfo.ClassResActivity;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The catalogue tab of a course (CourseDirFragment): units, chapters, classrooms. */
public class CourseDirTest extends CourseTestBase {

    /** The names in the catalogue, whatever the level of each row. */
    private static List<String> names(Phone phone) throws Exception {
        // rowText gives "" for a view the row lacks, so each row contributes the text of whichever
        // of the three level views it has.
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(phone, "iv_list"); i++) {
            out.add(rowText(phone, "iv_list", i, "iv_course_dir_txt") + rowText(phone, "iv_list", i, "iv_course_dir_lesson_txt")
                    + rowText(phone, "iv_list", i, "iv_course_dir_class_txt"));
        }
        return out;
    }

    private static void openCatalogue(Phone phone, String course) throws Exception {
        if (!(phone.top() instanceof CourseInfoActivity)) tab(phone, 1);
        // After the discover tab is opened, the catalogue tab is loaded and its rows are waited
        // for, or the empty-catalogue message.
        openFromDiscover(phone, course);
        openCatalogueTab(phone);
    }

    @Test
    public void aChapterOfAJoinedOnlineCourseOpensItsResources() throws Exception {
        Phone phone = start();
        openCatalogue(phone, "Java 程序设计");
        assertEquals(Arrays.asList("第一单元 Java 基础", "第1章 初识 Java", "第2章 数据类型与运算", "第二单元 面向对象", "第3章 类与对象"),
                names(phone));

        phone.item("iv_list", 1);
        // Chapter row 1 opens the resource screen with its ten resources and that chapter's name
        // in its header.
        assertTrue(phone.until(() -> phone.top() instanceof ClassResActivity && rows(phone, "iv_list") == 10));
        assertEquals("第1章 初识 Java", text(phone, "iv_class_dir_lesson"));
    }

    @Test
    public void onlineChaptersAskToJoinFirstAndRefuseAChapterWithoutResources() throws Exception {
        Phone phone = start();
        openCatalogue(phone, "Java 程序设计");
        // Row 4, 第3章 类与对象, has no resources, so the tap only gives a toast and the course page
        // stays on top.
        phone.item("iv_list", 4);
        assertEquals("暂无课堂学习资源", phone.lastToast());
        assertTrue(phone.top() instanceof CourseInfoActivity);
        phone.back();

        openCatalogue(phone, "Python 入门");
        // Python 入门 is not joined, so even its first chapter asks the student to join first.
        phone.item("iv_list", 1);
        assertEquals("请先加入课程", phone.lastToast());
        assertTrue(phone.top() instanceof CourseInfoActivity);
    }

    @Test
    public void classroomChaptersExpandAndCollapseAndALiveClassroomOpens() throws Exception {
        Phone phone = start();
        openCatalogue(phone, "计算机网络互动课");
        // The first chapter opens with its classroom; the others are closed.
        assertEquals(Arrays.asList("第一单元 网络概述", "第1章 网络基础", "第1章 网络基础（课堂）", "第2章 网络进阶",
                "第二单元 网络实践", "第3章 网络综合练习"), names(phone));
        // Row 2 is the open chapter's classroom row, which shows the in-session status.
        assertEquals("上课中", rowText(phone, "iv_list", 2, "iv_course_dir_class_status"));

        phone.item("iv_list", 3);
        // Expanding 第2章 at row 3 takes the list from 6 to 7 rows and puts its classroom at row 4;
        // tapping row 3 again collapses it back to 6.
        assertEquals(7, rows(phone, "iv_list"));
        assertEquals("第2章 网络进阶（课堂）", names(phone).get(4));
        assertEquals("已下课", rowText(phone, "iv_list", 4, "iv_course_dir_class_status"));
        phone.item("iv_list", 4);
        assertEquals("课堂已下课", phone.lastToast());
        phone.item("iv_list", 3);
        assertEquals(6, rows(phone, "iv_list"));

        phone.item("iv_list", 5);
        // After the collapse, row 5 is 第3章 网络综合练习, which has no classroom, so the tap only gives a
        // toast.
        assertEquals("暂无课堂", phone.lastToast());

        phone.item("iv_list", 2);
        // Row 2 is the live classroom, which opens MobStuActivity.
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));
    }

    @Test
    public void aClassroomOfACourseNotJoinedOrNotStartedDoesNotOpen() throws Exception {
        Phone phone = start();
        openCatalogue(phone, "现代汉语面授课");
        phone.item("iv_list", 2);
        // The classroom of a course the student has not joined is refused with a toast.
        assertEquals("请加入课程", phone.lastToast());
        assertTrue(phone.top() instanceof CourseInfoActivity);
        phone.back();

        openCatalogue(phone, "网页设计实训");
        assertEquals("未开课", rowText(phone, "iv_list", 2, "iv_course_dir_class_status"));
        phone.item("iv_list", 2);
        // The not-started classroom shows its waiting message in a dialog, read through the
        // phone's visible texts, while the course page stays on top.
        assertTrue(phone.until(() -> phone.texts().contains("iv_msg: 课堂尚未开始，请耐心等待")));
        assertTrue(phone.top() instanceof CourseInfoActivity);
    }
}
