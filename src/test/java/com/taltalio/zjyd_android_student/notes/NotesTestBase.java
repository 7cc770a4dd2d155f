package com.taltalio.zjyd_android_student.notes;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.rex.editor.view.RichEditor;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;

import java.util.ArrayList;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertTrue;

/** What the user does and reads on the notes screens (shared by the notes tests). */
abstract class NotesTestBase extends AppTest {

    /**
     * From the start: student1 logs in, closes home's start dialogs, taps 我的 and then 我的笔记,
     * and waits for the root list.
     */
    static Phone openMyNotes() throws Exception {
        Phone phone = loggedIn();
        if (!phone.until(() -> has(phone, "新版本") && has(phone, "上课"))) {
            throw new AssertionError("no start dialogs: " + phone.show());
        }
        phone.click("button2");
        phone.click("iv_close_btn");
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(3).performClick();
        assertTrue(phone.until(() -> has(phone, "我的笔记")));
        phone.click("iv_mine_notes_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity && rows(phone) > 0));
        return phone;
    }

    static boolean has(Phone phone, String part) throws Exception {
        for (String t : phone.texts()) {
            if (t.contains(part)) return true;
        }
        return false;
    }

    /** The list pages on the notes screen (the root, then one per open folder). */
    static int pages(Phone phone) throws Exception {
        return ((ViewGroup) phone.view("iv_container")).getChildCount();
    }

    /** The list of the page on top, the one the user sees. */
    static RecyclerView list(Phone phone) throws Exception {
        ViewGroup pages = (ViewGroup) phone.view("iv_container");
        return (RecyclerView) pages.getChildAt(pages.getChildCount() - 1).findViewById(phone.id("iv_list"));
    }

    static int rows(Phone phone) throws Exception {
        return list(phone).getAdapter().getItemCount();
    }

    /** Row n of the top page's list, scrolled into view. */
    static View row(Phone phone, int n) throws Exception {
        RecyclerView rv = list(phone);
        Phone.layout(rv);
        rv.scrollToPosition(n);
        Phone.layout(rv);
        RecyclerView.ViewHolder h = rv.findViewHolderForAdapterPosition(n);
        if (h == null) throw new AssertionError("no row " + n);
        return h.itemView;
    }

    static String rowText(Phone phone, int n, String id) throws Exception {
        View v = row(phone, n).findViewById(phone.id(id));
        return v.getVisibility() == View.VISIBLE ? ((TextView) v).getText().toString() : "";
    }

    /** The titles of the rows of the top page, first row first. */
    static List<String> titles(Phone phone) throws Exception {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < rows(phone); i++) out.add(rowText(phone, i, "iv_notes_title"));
        return out;
    }

    static int indexOf(Phone phone, String title) throws Exception {
        return titles(phone).indexOf(title);
    }

    /** The user taps a part of the row with this title on the top page. */
    static void tap(Phone phone, String title, String childId) throws Exception {
        int n = indexOf(phone, title);
        if (n < 0) throw new AssertionError("no row " + title + " in " + titles(phone));
        tap(phone, n, childId);
    }

    static void tap(Phone phone, int n, String childId) throws Exception {
        row(phone, n).findViewById(phone.id(childId)).performClick();
        phone.settle();
    }

    /** The user opens the title bar's menu and taps an entry; the menu button ignores a quick second tap. */
    static void menu(Phone phone, String entryId) throws Exception {
        phone.waitSeconds(0.6);
        phone.click("iv_title_right_btn");
        phone.click(entryId);
    }

    static RichEditor editor(Phone phone) throws Exception {
        return (RichEditor) phone.view("richEditor");
    }

    /** The FAB: a new note on the top page. */
    static void newNote(Phone phone) throws Exception {
        phone.click("iv_add_notes_btn");
        assertTrue(phone.until(() -> phone.top() instanceof AddNotesActivity));
    }

    /** The server's notes and folders of a user with this name, in a folder ("0" the top level). */
    JsonObject stored(String userId, String pid, String name) {
        for (JsonObject n : server.where("notes", "userId", userId)) {
            if (n.get("pid").getAsString().equals(pid) && n.get("noteName").getAsString().equals(name)) return n;
        }
        return null;
    }

    /** The user's note or folder stored last on the server. */
    JsonObject newest(String userId) {
        List<JsonObject> all = server.where("notes", "userId", userId);
        return all.get(all.size() - 1);
    }

    int count(String userId) {
        return server.where("notes", "userId", userId).size();
    }
}
