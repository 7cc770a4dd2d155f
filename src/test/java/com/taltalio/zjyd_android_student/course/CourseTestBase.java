package com.taltalio.zjyd_android_student.course;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import java.util.ArrayList;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

/** Steps the course tests share: what the user reads, taps and scrolls. */
abstract class CourseTestBase extends AppTest {

    /** Logs in and declines the newer version the app offers first; the phone is on the home tab. */
    static Phone start(String userName, String password) throws Exception {
        Phone phone = loggedIn(userName, password);
        assertTrue(phone.until(() -> phone.texts().contains("button2: 取消")));
        phone.click("button2");
        return phone;
    }

    static Phone start() throws Exception {
        return start("student1", "abc12345");
    }

    /** Taps a tab of the main screen: 0 首页, 1 发现, 2 消息, 3 我的. */
    static void tab(Phone phone, int n) throws Exception {
        assertTrue(phone.top() instanceof MainActivity);
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(n).performClick();
        phone.settle();
    }

    static RecyclerView list(Phone phone, String id) throws Exception {
        return (RecyclerView) phone.view(id);
    }

    /** The rows of a list (0 while the list is not on screen). */
    static int rows(Phone phone, String id) throws Exception {
        return shown(phone, id) ? list(phone, id).getAdapter().getItemCount() : 0;
    }

    /** The text of the view childId in row n of a list ("" when the row has none). */
    static String rowText(Phone phone, String listId, int n, String childId) throws Exception {
        View v = phone.row(listId, n).findViewById(phone.id(childId));
        return v instanceof TextView ? ((TextView) v).getText().toString() : "";
    }

    /** The texts of childId in every row of a list, top to bottom. */
    static List<String> rowTexts(Phone phone, String listId, String childId) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(phone, listId); i++) out.add(rowText(phone, listId, i, childId));
        return out;
    }

    /** The row of a list whose childId shows this text. */
    static int rowOf(Phone phone, String listId, String childId, String text) throws Exception {
        List<String> texts = rowTexts(phone, listId, childId);
        if (!texts.contains(text)) fail(text + " not in " + texts);
        return texts.indexOf(text);
    }

    /** On the 发现 tab, once its courses are in: the user opens the course of that name. */
    static void openFromDiscover(Phone phone, String subjectName) throws Exception {
        tab(phone, 1);
        assertTrue(phone.until(() -> rows(phone, "iv_list") > 0));
        phone.item("iv_list", rowOf(phone, "iv_list", "iv_courses_name", subjectName));
        assertTrue(phone.until(() -> phone.top() instanceof CourseInfoActivity && text(phone, "iv_course_name").endsWith(subjectName)));
    }

    /** The catalogue tab of the course detail, once its rows are in. */
    static void openCatalogueTab(Phone phone) throws Exception {
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(1).performClick();
        phone.settle();
        assertTrue(phone.until(() -> rows(phone, "iv_list") > 0 || phone.texts().contains("iv_msg: 暂无课程目录")));
    }

    /** A copy of a seeded course under another id and name (server data for the paging tests). */
    JsonObject addCourse(String from, String id, String name, String... students) {
        JsonObject c = server.find("courses", "subjectId", from).deepCopy();
        c.addProperty("subjectId", id);
        c.addProperty("courseId", id);
        c.addProperty("subjectName", name);
        c.addProperty("sort", 100 + server.arr("courses").size());
        JsonArray s = new JsonArray();
        for (String u : students) s.add(u);
        c.add("students", s);
        server.arr("courses").add(c);
        return c;
    }
}
