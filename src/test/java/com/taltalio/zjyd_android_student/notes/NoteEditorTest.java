/*
 * Creates and edits notes through AddNotesActivity, opened from the FAB or a note's row, and
 * checks the records the app stores on the server. Each test starts at the root list and waits for
 * the top activity to switch between the list and the editor. Saves are checked in the server
 * data, and unsaved exits are checked by unchanged entry counts or fields. The tests cover new
 * notes at the top level and in a folder, edits and unchanged notes, the unsaved-changes prompt,
 * rich-text formatting with undo and redo, and a server error while saving.
 */
package com.taltalio.zjyd_android_student.notes;

import com.blankj.utilcode.util.KeyboardUtils;
import com.google.gson.JsonObject;
import com.rex.editor.view.RichEditor;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** Writing and editing a note (the FAB or a note's row → AddNotesActivity). */
public class NoteEditorTest extends NotesTestBase {

    /**
     * The prompt shown when the user closes the editor with unsaved changes, whether by back or by
     * iv_close.
     */
    private static final String HINT = "您的笔记还未保存,确认现在关闭返回吗?";

    @Test
    public void aNewNoteIsSavedOnTheServerInTheFolderOnTopAndListed() throws Exception {
        Phone phone = openMyNotes();
        newNote(phone);
        phone.type("iv_notes_title", "期中总结");
        phone.type("richEditor", "第一章 要点");
        phone.click("iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // The note is stored at the top level (pid "0") with noteType 1, which distinguishes it
        // from a folder (type 0). Its body is saved as the editor's HTML.
        JsonObject note = stored("u1", "0", "期中总结");
        assertEquals(1, note.get("noteType").getAsInt());
        assertEquals("<div>第一章 要点</div>", note.get("noteContent").getAsString());
        assertTrue(phone.until(() -> "期中总结".equals(titles(phone).get(0))));
        // The row preview shows the body's plain text, and it drops the space that "第一章 要点"
        // contained.
        assertEquals("第一章要点", rowText(phone, 0, "iv_notes_txt"));

        // In a folder the new note goes into that folder, for the folder's course; text alone is enough.
        tap(phone, "Java 笔记", "iv_child");
        assertTrue(phone.until(() -> pages(phone) == 2 && rows(phone) == 2));
        // Pauses 0.6 s after the folder opens before pressing the FAB, the same pause menu() uses
        // between taps.
        phone.waitSeconds(0.6);
        newNote(phone);
        phone.type("richEditor", "只有正文");
        phone.click("iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // A note created inside folder nf1 gets pid nf1, an empty name and that folder's course
        // c1. The list then shows it as 无标题.
        JsonObject inFolder = stored("u1", "nf1", "");
        assertEquals("c1", inFolder.get("courseId").getAsString());
        assertTrue(phone.until(() -> rows(phone) == 3 && "无标题".equals(titles(phone).get(0))));
    }

    @Test
    public void anEditedNoteIsUpdatedOnTheServerAndAnUnchangedOneJustCloses() throws Exception {
        // n1 is the server's own record. The assertions after saving read it again, expecting the
        // app's changes to appear on it.
        JsonObject n1 = server.find("notes", "id", "n1");
        String content = n1.get("noteContent").getAsString();
        String updated = n1.get("updateTime").getAsString();
        Phone phone = openMyNotes();
        tap(phone, "网络分层模型", "iv_child");
        assertTrue(phone.until(() -> phone.top() instanceof AddNotesActivity));
        assertEquals("网络分层模型", text(phone, "iv_notes_title"));
        assertEquals(content, editor(phone).getHtml());
        phone.click("iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // Closing an unchanged note leaves updateTime as it was, so the app made no update call.
        assertEquals(updated, n1.get("updateTime").getAsString());

        tap(phone, "网络分层模型", "iv_child");
        assertTrue(phone.until(() -> phone.top() instanceof AddNotesActivity));
        phone.type("iv_notes_title", "网络分层模型（复习）");
        phone.click("iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // A changed title is saved with the toast 同步成功. The body stays exactly as loaded, and the
        // note moves to the top of the list.
        assertEquals("同步成功", phone.lastToast());
        assertEquals("网络分层模型（复习）", n1.get("noteName").getAsString());
        assertEquals(content, n1.get("noteContent").getAsString());
        assertTrue(phone.until(() -> "网络分层模型（复习）".equals(titles(phone).get(0))));
    }

    @Test
    public void anEmptyNewNoteClosesUnsavedAndUnsavedChangesAskBeforeClosing() throws Exception {
        int notes = count("u1");
        Phone phone = openMyNotes();
        newNote(phone);
        // A new note with neither title nor text closes without a prompt, and the entry count
        // stays the same.
        phone.click("iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        assertEquals(notes, count("u1"));

        phone.waitSeconds(0.6);
        newNote(phone);
        phone.type("iv_notes_title", "只有标题");
        // A title alone counts as a change, so back asks first. Confirming closes without saving.
        phone.back();
        assertEquals(HINT, text(phone, "iv_msg"));
        phone.click("iv_confirm_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));

        phone.waitSeconds(0.6);
        newNote(phone);
        phone.type("richEditor", "草稿");
        phone.back();
        assertEquals(HINT, text(phone, "iv_msg"));
        // Cancelling keeps the editor open. iv_close then asks the same question.
        phone.click("iv_cancel_btn");
        assertTrue(phone.top() instanceof AddNotesActivity);
        phone.click("iv_close");
        assertEquals(HINT, text(phone, "iv_msg"));
        phone.click("iv_confirm_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // None of the three drafts reached the server.
        assertEquals(notes, count("u1"));

        // A changed note asks too, and is left as it was.
        tap(phone, "网络分层模型", "iv_child");
        assertTrue(phone.until(() -> phone.top() instanceof AddNotesActivity));
        phone.type("iv_notes_title", "改了标题");
        phone.back();
        assertEquals(HINT, text(phone, "iv_msg"));
        phone.click("iv_confirm_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // Confirming the close of an edited note discards the edit, so the server keeps the old
        // name.
        assertEquals("网络分层模型", server.find("notes", "id", "n1").get("noteName").getAsString());
    }

    @Test
    public void boldBulletsAndNumbersActWithTheKeyboardUpAndUndoRedoStepThroughThem() throws Exception {
        Phone phone = openMyNotes();
        newNote(phone);
        phone.type("iv_notes_title", "格式");
        phone.type("richEditor", "重点");
        RichEditor editor = editor(phone);
        editor.setSelection(0, 2);
        // With the keyboard down, bold does nothing to the selected text, and the HTML is
        // unchanged.
        phone.click("iv_jc_btn");
        assertEquals("<div>重点</div>", editor.getHtml());

        tap(phone, "iv_jp_btn");
        // iv_jp_btn raises the soft keyboard. From then on the format buttons act on the
        // selection.
        assertTrue(KeyboardUtils.isSoftInputVisible(phone.top()));
        tap(phone, "iv_jc_btn");
        assertEquals("<div><b>重点</b></div>", editor.getHtml());
        tap(phone, "iv_wx_btn");
        // The bullet list wraps the already bold text, and the numbered list then replaces the
        // bullets.
        assertEquals("<ul><li><b>重点</b></li></ul>", editor.getHtml());
        tap(phone, "iv_yx_btn");
        assertEquals("<ol><li><b>重点</b></li></ol>", editor.getHtml());
        phone.click("iv_notes_back_left");
        // Undo (back_left) steps back to the bullet list, and redo (back_right) returns to the
        // numbered list.
        assertEquals("<ul><li><b>重点</b></li></ul>", editor.getHtml());
        phone.click("iv_notes_back_right");
        assertEquals("<ol><li><b>重点</b></li></ol>", editor.getHtml());

        tap(phone, "iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // The HTML saved is what the editor showed after redo.
        assertEquals("<ol><li><b>重点</b></li></ol>", stored("u1", "0", "格式").get("noteContent").getAsString());
    }

    @Test
    public void aServerErrorOnSavingIsShownAndTheNoteStaysOpen() throws Exception {
        Phone phone = openMyNotes();
        tap(phone, "Java 笔记", "iv_child");
        assertTrue(phone.until(() -> pages(phone) == 2 && rows(phone) == 2));
        phone.waitSeconds(0.6);
        newNote(phone);
        phone.type("iv_notes_title", "异常");
        // Meanwhile the folder is deleted (on another device).
        server.arr("notes").remove(server.find("notes", "id", "nf1"));
        phone.click("iv_finish_btn");
        assertTrue(phone.until(() -> "数据不存在".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof AddNotesActivity);
        assertNull(stored("u1", "nf1", "异常"));
    }
}
