package com.taltalio.zjyd_android_student.live;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;

import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;

import stublauncher.Phone;

import static org.junit.Assert.assertTrue;

/** Steps the live tests share: the live-class list, the room, the teacher's side. */
abstract class LiveTestBase extends AppTest {

    /** Home's title button (直播) opens the live-class list; the phone waits for its rows. */
    static void openLiveClasses(Phone phone) throws Exception {
        phone.click("iv_title_right_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MyLiveClassActivity && rowCount(phone, "iv_list") > 0));
    }

    static int rowCount(Phone phone, String list) throws Exception {
        try {
            return ((RecyclerView) phone.view(list)).getAdapter().getItemCount();
        } catch (IllegalArgumentException notOnScreen) {
            return 0;
        }
    }

    /** The names the rows of a list show, top to bottom. */
    static List<String> rowNames(Phone phone, String list, String nameId) throws Exception {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rowCount(phone, list); i++) {
            names.add(((TextView) phone.row(list, i).findViewById(phone.id(nameId))).getText().toString());
        }
        return names;
    }

    /** Taps the row showing that name. */
    static void tapRow(Phone phone, String list, String nameId, String name) throws Exception {
        int i = rowNames(phone, list, nameId).indexOf(name);
        assertTrue("no row " + name, i >= 0);
        phone.item(list, i);
    }

    /** Taps a class in the live-class list; the phone waits for the live room. */
    static void enterRoom(Phone phone, String taskName) throws Exception {
        tapRow(phone, "iv_list", "iv_live_name", taskName);
        assertTrue(phone.until(() -> phone.top() instanceof LiveStuActivity));
    }

    /** The lines of the room's chat list on screen (the portrait or the landscape one). */
    static List<String> chat(Phone phone) throws Exception {
        String list = shown(phone, "im_msg_listview_app") ? "im_msg_listview_app" : "im_msg_listview";
        List<String> lines = new ArrayList<>();
        if (!shown(phone, list)) return lines;
        for (int i = 0; i < ((ListView) phone.view(list)).getAdapter().getCount(); i++) {
            lines.add(rowText(phone.row(list, i)));
        }
        return lines;
    }

    private static String rowText(View row) {
        if (row instanceof TextView) return ((TextView) row).getText().toString();
        StringBuilder sb = new StringBuilder();
        if (row instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) row).getChildCount(); i++) sb.append(rowText(((ViewGroup) row).getChildAt(i)));
        }
        return sb.toString();
    }

    /** The teacher's live-room message to the room's group. */
    void teacherSays(String liveTaskId, String action, String text, String userId) throws Exception {
        JsonObject args = new JsonObject();
        args.addProperty("liveTaskId", liveTaskId);
        args.addProperty("action", action);
        if (text != null) args.addProperty("text", text);
        if (userId != null) args.addProperty("userId", userId);
        server.teacher("liveMessage", args);
    }

    /** The group texts the IM relay has for a member (e.g. the teacher) from the others. */
    List<String> groupTextsFor(String userId) throws Exception {
        try (InputStream in = new URL(server.baseUrl() + "im/poll?userId=" + userId + "&after=0").openStream()) {
            JsonObject env = JsonParser.parseString(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getAsJsonObject();
            List<String> out = new ArrayList<>();
            for (JsonElement e : env.getAsJsonObject("result").getAsJsonArray("messages")) {
                out.add(e.getAsJsonObject().get("text").getAsString());
            }
            return out;
        }
    }
}
