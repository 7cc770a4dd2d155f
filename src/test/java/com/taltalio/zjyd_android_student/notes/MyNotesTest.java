/*
 * Drives the My notes screens as a user would, then checks both what the lists show and what the
 * in-memory server holds afterwards. Each test opens the root list through openMyNotes() and reads
 * rows through the shared helpers, which always look at the page on top of the iv_container stack.
 * The tests cover paging, opening folders, rebuilding the screen, new folders, sorting and
 * swipe-to-delete. Some tests change server.arr("notes") before the phone opens the list. That way
 * the first load already reflects those changes.
 */
package com.taltalio.zjyd_android_student.notes;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.notes.fra.NotesListFragment;
import com.taltalio.zjyd_base.views.SwipeItemLayout;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** My notes (Mine → 我的笔记): the lists of the top level and the folders, new folders, sorting, deleting. */
public class MyNotesTest extends NotesTestBase {

    @Test
    public void myNotesListsTheTopLevelFromTheServerAndLoadsMoreAtTheEnd() throws Exception {
        // Adds 21 copies of note n1 to the four top-level entries, 25 in all. The first page shows
        // 20 of them, and scrolling loads the other 5.
        for (int i = 1; i <= 21; i++) {
            // Gson's deepCopy gives each copy its own fields, so changing the id and name below
            // leaves the stored n1 unchanged.
            JsonObject n = server.find("notes", "id", "n1").deepCopy();
            n.addProperty("id", "more" + i);
            n.addProperty("noteName", String.format("笔记 %02d", i));
            // Zero-padded days keep the timestamps in date order even when they are compared as
            // text: day 21 sorts after day 09.
            n.addProperty("updateTime", String.format("2026-10-%02d 08:00:00", i));
            server.arr("notes").add(n);
        }
        Phone phone = openMyNotes();
        assertEquals("我的笔记", text(phone, "iv_title"));
        assertEquals(20, rows(phone));
        // The four original entries come first. The copies follow newest first, so 笔记 21 is fifth
        // and 笔记 01 ends up at index 24 once all 25 have loaded.
        assertEquals(Arrays.asList("Java 笔记", "网络分层模型", "无标题", "空文件夹", "笔记 21"), titles(phone).subList(0, 5));
        // Row 2 is 无标题: its preview text comes from the note body, and its picture strip holds two
        // items.
        assertEquals("课堂板书", rowText(phone, 2, "iv_notes_txt"));
        RecyclerView pictures = row(phone, 2).findViewById(phone.id("iv_notes_img_list"));
        assertEquals(2, pictures.getAdapter().getItemCount());

        phone.scroll("iv_list");
        // Scrolling to the end asks for the next page. The test waits until the last 5 rows have
        // been appended.
        assertTrue(phone.until(() -> rows(phone) == 25));
        assertEquals("笔记 01", titles(phone).get(24));
    }

    @Test
    public void aFolderOpensItsOwnListAndBackGoesUpOneLevel() throws Exception {
        Phone phone = openMyNotes();
        tap(phone, "Java 笔记", "iv_child");
        // Two pages means the folder's list is stacked over the root list in the same activity.
        assertTrue(phone.until(() -> pages(phone) == 2 && rows(phone) == 2));
        assertEquals(Arrays.asList("类与对象", "异常处理录音"), titles(phone));
        assertEquals("02:05", rowText(phone, 1, "iv_notes_voice_time"));

        // Back removes only the folder page, so the activity stays and the root again shows its 4
        // rows.
        phone.back();
        assertEquals(1, pages(phone));
        assertTrue(phone.top() instanceof NotesListActivity);
        assertEquals(4, rows(phone));

        tap(phone, "空文件夹", "iv_child");
        // An empty folder still opens a page, which shows the empty-state text instead of rows.
        assertTrue(phone.until(() -> pages(phone) == 2 && has(phone, "空空如也\n点击右下角添加笔记")));
        phone.click("iv_title_back_btn");
        assertEquals(1, pages(phone));
        phone.back();
        // On the root page, back leaves the notes screen and returns to the home activity.
        assertTrue(phone.until(() -> phone.top() instanceof MainActivity));
    }

    @Test
    public void aFolderPageKeepsItsFolderWhenTheScreenIsRebuilt() throws Exception {
        Phone phone = openMyNotes();
        tap(phone, "Java 笔记", "iv_child");
        assertTrue(phone.until(() -> pages(phone) == 2 && rows(phone) == 2));
        // Rotating recreates the activity. The folder page must come back as a NotesListFragment
        // whose getDirId() is still nf1.
        phone.rotate();
        List<Fragment> fragments = ((NotesListActivity) phone.top()).getSupportFragmentManager().getFragments();
        assertTrue(fragments.stream().anyMatch(f -> f instanceof NotesListFragment && "nf1".equals(((NotesListFragment) f).getDirId())));
    }

    @Test
    public void aNewFolderNeedsANameAndIsCreatedOnTheServer() throws Exception {
        Phone phone = openMyNotes();
        // Counts the user's entries first, to prove that confirming without a name creates
        // nothing.
        int notes = count("u1");
        menu(phone, "iv_new_dir");
        phone.click("iv_confirm_btn");
        // The toast appears and the dialog stays open for a second try.
        assertEquals("文件夹名称不能为空", phone.lastToast());
        assertNotNull(phone.dialog());
        assertEquals(notes, count("u1"));

        phone.type("iv_msg", "期末复习");
        tap(phone, "iv_confirm_btn");
        assertTrue(phone.until(() -> phone.dialog() == null && "期末复习".equals(titles(phone).get(0))));
        // The folder is stored at the top level (pid "0"), and noteType 0 marks it as a folder
        // rather than a note.
        JsonObject folder = stored("u1", "0", "期末复习");
        assertEquals(0, folder.get("noteType").getAsInt());
        // Four entries plus the new folder.
        assertEquals(5, rows(phone));
    }

    @Test
    public void theMenuSortsByNameCreationTimeAndUpdateTime() throws Exception {
        Phone phone = openMyNotes();
        // menu() waits 0.6 s before each entry, so the three sorts are not dropped as quick
        // repeated taps.
        menu(phone, "iv_sort_name");
        assertTrue(phone.until(() -> titles(phone).equals(Arrays.asList("网络分层模型", "空文件夹", "Java 笔记", "无标题"))));
        menu(phone, "iv_sort_create_time");
        assertTrue(phone.until(() -> titles(phone).equals(Arrays.asList("无标题", "网络分层模型", "空文件夹", "Java 笔记"))));
        menu(phone, "iv_sort_update_time");
        assertTrue(phone.until(() -> titles(phone).equals(Arrays.asList("Java 笔记", "网络分层模型", "无标题", "空文件夹"))));
    }

    @Test
    public void aSwipeUncoversDeleteWhichAsksAndDeletesOnTheServer() throws Exception {
        // Removing n3 leaves Java 笔记 with a single note, so deleting that note later empties the
        // folder. The top level still shows 4 rows.
        server.arr("notes").remove(server.find("notes", "id", "n3"));
        Phone phone = openMyNotes();
        int n = indexOf(phone, "网络分层模型");
        phone.swipe("iv_list", n);
        // A swipe opens the row's SwipeItemLayout, which uncovers its delete button.
        assertTrue(((SwipeItemLayout) row(phone, n)).isOpen());
        tap(phone, n, "iv_notes_del_btn");
        assertEquals("文件删除后无法恢复,确定删除吗?", text(phone, "iv_msg"));
        phone.click("iv_cancel_btn");
        // Cancelling the confirm dialog leaves note n1 (网络分层模型) on the server and in the list.
        assertNotNull(server.find("notes", "id", "n1"));
        assertEquals(4, rows(phone));

        tap(phone, n, "iv_notes_del_btn");
        phone.click("iv_confirm_btn");
        assertTrue(phone.until(() -> rows(phone) == 3));
        assertFalse(titles(phone).contains("网络分层模型"));
        assertNull(server.find("notes", "id", "n1"));

        // The last note of a folder: the folder's page then shows its empty state.
        tap(phone, "Java 笔记", "iv_child");
        // Only n4 is left in the folder, because n3 was removed before the list loaded.
        assertTrue(phone.until(() -> pages(phone) == 2 && rows(phone) == 1));
        phone.swipe("iv_list", 0);
        assertTrue(((SwipeItemLayout) row(phone, 0)).isOpen());
        tap(phone, 0, "iv_notes_del_btn");
        phone.click("iv_confirm_btn");
        // Deleting the folder's last note switches its page to the empty state instead of just
        // removing the row.
        assertTrue(phone.until(() -> has(phone, "空空如也\n点击右下角添加笔记")));
        assertNull(server.find("notes", "id", "n4"));
    }
}
