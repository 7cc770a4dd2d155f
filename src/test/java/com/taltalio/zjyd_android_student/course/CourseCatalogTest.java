/*
 * Tests the course catalogue opened from the home tab. openCatalogue finds a course row by name
 * and waits for a non-empty tree whose header carries that name. open taps a row and polls until
 * the top screen is an instance of the given class, and webUrl reads the URL recorded by
 * Robolectric's web view shadow. One test expands and collapses the tree and opens each kind of
 * resource in its viewer. The other opens an ended classroom directly, or first through the
 * session choice of a practical course.
 */
package com.taltalio.zjyd_android_student.course;

import android.webkit.WebView;

import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.ui.resPreview.ResPreviewFailActivity;
import com.taltalio.zjyd_android_student.ui.videoPlayer.PubVideoPlayer;
import com.zfdang.multiple_images_selector.ImagePagerActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The course catalogue (CourseCatalogActivity) opened from a course on the 首页 tab, and its viewers. */
public class CourseCatalogTest extends CourseTestBase {

    /**
     * The id of the catalogue list, shared by every row lookup and tap in this class.
     */
    static final String LIST = "iv_course_catalog_list";

    /** On the 首页 tab, the user opens the catalogue of the course of that name. */
    static void openCatalogue(Phone phone, String subjectName) throws Exception {
        // The course list must have rows before rowOf can search it; rowOf fails the test when the
        // name is missing.
        assertTrue(phone.until(() -> rows(phone, "iv_courses_list") > 0));
        phone.item("iv_courses_list", rowOf(phone, "iv_courses_list", "iv_courses_name", subjectName));
        assertTrue(phone.until(() -> phone.top() instanceof CourseCatalogActivity && rows(phone, LIST) > 0));
        assertEquals(subjectName, text(phone, "iv_course_name"));
    }

    /** Opens row n of the catalogue; the screen it opened must be of this class. */
    private static void open(Phone phone, int n, Class<?> screen) throws Exception {
        phone.item(LIST, n);
        // Takes the expected screen as a Class so one helper can wait for any viewer activity.
        assertTrue(phone.until(() -> screen.isInstance(phone.top())));
    }

    private static String webUrl(Phone phone) throws Exception {
        return shadowOf((WebView) phone.view("iv_web_view")).getLastLoadedUrl();
    }

    @Test
    public void theCatalogueShowsTheTreeAndOpensEachResourceInItsViewer() throws Exception {
        Phone phone = start();
        openCatalogue(phone, "Java 程序设计");
        assertEquals("课程目录", text(phone, "iv_title"));
        // Units, chapters and c1's twelve resources, all open.
        assertEquals(17, rows(phone, LIST));
        assertEquals("第1章 初识 Java", rowText(phone, LIST, 1, "iv_title"));
        assertEquals("Java 简介视频", rowText(phone, LIST, 2, "iv_title"));
        // Tapping row 12 collapses its node from 17 to 15 rows, and a second tap restores 17, so
        // that node has two child rows.
        phone.item(LIST, 12);
        assertEquals(15, rows(phone, LIST));
        phone.item(LIST, 12);
        assertEquals(17, rows(phone, LIST));

        // The row indexes used from here on refer to the fully expanded tree restored above; a
        // collapsed node would shift them.
        open(phone, 2, PubVideoPlayer.class);
        // The video player shows its title in a view with the id "title", not iv_title.
        assertEquals("Java 简介视频", text(phone, "title"));
        phone.back();
        open(phone, 4, ImagePagerActivity.class);
        phone.back();
        open(phone, 5, X5WebActivity.class);
        assertEquals("开发环境安装说明", text(phone, "iv_title"));
        // The viewer's URL is the server's base address, then the media path and "res-r4".
        assertEquals(server.baseUrl() + "api/media/api/v1/media/getMedia/res-r4", webUrl(phone));
        phone.back();
        open(phone, 7, ResPreviewFailActivity.class);
        assertEquals("HelloWorld 微课", text(phone, "iv_title"));
        // The failure screen is left through its own back button instead of phone.back().
        tap(phone, "iv_title_back_btn");
        open(phone, 10, X5WebActivity.class);
        assertEquals("在线文档网页", text(phone, "iv_title"));
        assertEquals(server.baseUrl() + "api/media/api/v1/media/getMedia/res-r9", webUrl(phone));
        phone.back();
        open(phone, 11, ResPreviewFailActivity.class);
        assertEquals("源码压缩包", text(phone, "iv_title"));
        phone.back();
        assertTrue(phone.top() instanceof CourseCatalogActivity);
    }

    @Test
    public void aClassroomOpensTheClassroomOrFirstAsksForTheSession() throws Exception {
        Phone phone = start();
        openCatalogue(phone, "计算机网络互动课");
        assertEquals("第2章 网络进阶（课堂）", rowText(phone, LIST, 4, "iv_title"));
        assertEquals("已下课", rowText(phone, LIST, 4, "iv_status"));
        open(phone, 4, MobStuActivity.class);
        phone.back();
        // Two backs are needed: one from the classroom to the catalogue, and one from the
        // catalogue to MainActivity.
        phone.back();
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));

        // A practical course's ended classroom asks which part of it to open.
        openCatalogue(phone, "网页设计实训");
        assertEquals("第2章 网页进阶（实训）", rowText(phone, LIST, 4, "iv_title"));
        phone.item(LIST, 4);
        // Tapping the ended classroom of the practical course shows a choice panel titled with the
        // course name instead of opening the classroom.
        assertTrue(phone.until(() -> shown(phone, "iv_classroom_model_kh_btn")));
        assertEquals("网页设计实训", text(phone, "iv_course_title"));
        tap(phone, "iv_classroom_model_kh_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));
    }
}
