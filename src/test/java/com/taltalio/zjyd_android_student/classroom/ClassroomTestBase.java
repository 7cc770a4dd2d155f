package com.taltalio.zjyd_android_student.classroom;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.ui.myClass.MyClassActivity;

import java.util.ArrayList;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** Steps the classroom tests share: what the user reads and taps on the way into a class. */
abstract class ClassroomTestBase extends AppTest {

    /** The seeded class in session today (cls1, students u1 and u2). */
    static final String CLASS_IN_SESSION = "第1章 网络基础（课堂）";

    /** Logs in, declines the newer version and closes the class reminder; the phone is on the home tab. */
    static Phone start(String userName, String password) throws Exception {
        Phone phone = loggedIn(userName, password);
        assertTrue(phone.until(() -> shown(phone, "button2") && shown(phone, "iv_close_btn")));
        phone.click("button2");
        phone.click("iv_close_btn");
        return phone;
    }

    static Phone start() throws Exception {
        return start("student1", "abc12345");
    }

    /** Taps a tab of the shown tab bar (main screen: 0 首页 … 3 我的; classroom: 0 教学活动, 1 课堂资源). */
    static void tab(Phone phone, int n) throws Exception {
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(n).performClick();
        phone.settle();
    }

    /** From the home tab: 我的 → 我的班级, once today's classes are in. */
    static void openMyClasses(Phone phone) throws Exception {
        assertTrue(phone.top() instanceof MainActivity);
        tab(phone, 3);
        tap(phone, "iv_mine_class_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MyClassActivity && rows(phone, "iv_list") > 0));
    }

    /** Logs in and enters the class in session; the phone is on its page with the activities in. */
    static Phone inClass(String userName, String password) throws Exception {
        Phone phone = start(userName, password);
        openMyClasses(phone);
        tapRow(phone, "iv_list", rowOf(phone, "iv_list", "iv_courses_name", CLASS_IN_SESSION));
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity && rows(phone, "iv_list") > 0));
        return phone;
    }

    static Phone inClass() throws Exception {
        return inClass("student1", "abc12345");
    }

    /** The user taps the class activity of that name. */
    static void tapActivity(Phone phone, String name) throws Exception {
        tapRow(phone, "iv_list", rowOf(phone, "iv_list", "iv_mob_act_name", name));
    }

    /** Whether the activity's row still bears the "not taken part" mark. */
    static boolean markedNotJoined(Phone phone, String name) throws Exception {
        View row = phone.row("iv_list", rowOf(phone, "iv_list", "iv_mob_act_name", name));
        return row.findViewById(phone.id("iv_mob_act_un_join")).getVisibility() == View.VISIBLE;
    }

    /** Whether the page's dialog of this name (the app's own tag for it) is showing. */
    static boolean dialogShown(Phone phone, String name) {
        androidx.fragment.app.Fragment f = ((androidx.fragment.app.FragmentActivity) phone.top()).getSupportFragmentManager().findFragmentByTag(name);
        return f instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) f).getDialog() != null
                && ((androidx.fragment.app.DialogFragment) f).getDialog().isShowing();
    }

    /** The drawable resource an image view on screen shows. */
    static int picture(Phone phone, String id) throws Exception {
        return shadowOf(((ImageView) phone.view(id)).getDrawable()).getCreatedFromResId();
    }

    static void tapRow(Phone phone, String listId, int n) throws Exception {
        phone.waitSeconds(0.6);
        phone.item(listId, n);
    }

    static int rows(Phone phone, String id) throws Exception {
        try {
            return ((RecyclerView) phone.view(id)).getAdapter().getItemCount();
        } catch (IllegalArgumentException notOnScreen) {
            return 0;
        }
    }

    /** The texts of childId in every row of a list, top to bottom. */
    static List<String> rowTexts(Phone phone, String listId, String childId) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(phone, listId); i++) {
            View v = phone.row(listId, i).findViewById(phone.id(childId));
            out.add(v instanceof TextView ? ((TextView) v).getText().toString() : "");
        }
        return out;
    }

    /** The row of a list whose childId shows this text. */
    static int rowOf(Phone phone, String listId, String childId, String text) throws Exception {
        List<String> texts = rowTexts(phone, listId, childId);
        if (!texts.contains(text)) fail(text + " not in " + texts);
        return texts.indexOf(text);
    }

    // ---- the server's side ----

    JsonObject classroom(String id) {
        return server.find("classrooms", "id", id);
    }

    JsonObject activity(String classroomId, String activityId) {
        for (com.google.gson.JsonElement e : classroom(classroomId).getAsJsonArray("activities")) {
            if (e.getAsJsonObject().get("id").getAsString().equals(activityId)) return e.getAsJsonObject();
        }
        throw new IllegalArgumentException(activityId);
    }

    /** The teacher starts an activity of this type in the class in session's in-class step. */
    String teacherStarts(int activityType, String... more) throws Exception {
        JsonObject args = new JsonObject();
        args.addProperty("classroomId", "cls1");
        args.addProperty("activityType", activityType);
        for (int i = 0; i + 1 < more.length; i += 2) args.addProperty(more[i], more[i + 1]);
        return ((JsonObject) server.teacher("startActivity", args)).get("activityId").getAsString();
    }
}
