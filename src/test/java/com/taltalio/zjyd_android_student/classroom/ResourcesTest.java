/*
 * Drives the resources tab of the class in session. inResources waits until the resource rows are
 * in, and open taps a row found by its title. Each test checks which viewer activity comes to the
 * top. For web documents, it also checks that the web view's URL starts with the test server's
 * base address and goes through getMedia. learnt reads the server's classroom data to confirm that
 * leaving a document records u1 as having studied it. The note test checks the saved note's parent
 * id on the server.
 */
package com.taltalio.zjyd_android_student.classroom;

import android.webkit.WebView;

import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;
import com.taltalio.zjyd_android_student.ui.resPreview.ResPreviewFailActivity;
import com.taltalio.zjyd_android_student.ui.videoPlayer.PubVideoPlayer;
import com.zfdang.multiple_images_selector.ImagePagerActivity;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ResourcesTest extends ClassroomTestBase {

    /** In the class in session: the 课堂资源 tab, once its rows are in. */
    private static Phone inResources() throws Exception {
        Phone phone = inClass();
        tab(phone, 1);
        // Waiting for "课件" ensures the list has loaded before any row is tapped; rowOf fails the
        // test when a title is not in the list.
        assertTrue(phone.until(() -> rowTexts(phone, "iv_list", "iv_mob_res_name").contains("课件")));
        return phone;
    }

    private static void open(Phone phone, String title) throws Exception {
        tapRow(phone, "iv_list", rowOf(phone, "iv_list", "iv_mob_res_name", title));
    }

    /**
     * Scans the classroom's resources for the given id and returns whether its learnedBy value, as
     * JSON text, contains the quoted "u1"; the quotes keep an id such as "u10" from matching. It
     * returns false when no resource has that id or the resource has no learnedBy.
     */
    private boolean learnt(String resourceId) {
        for (com.google.gson.JsonElement e : classroom("cls1").getAsJsonArray("resources")) {
            com.google.gson.JsonObject r = e.getAsJsonObject();
            if (r.get("id").getAsString().equals(resourceId)) return r.has("learnedBy") && r.get("learnedBy").toString().contains("\"u1\"");
        }
        return false;
    }

    @Test
    public void aDocumentOpensInTheWebViewerAndItsStudyIsReported() throws Exception {
        Phone phone = inResources();
        // The assertion pins both the set of titles and their order in the list.
        assertEquals(Arrays.asList("课堂视频", "课堂录音", "课件", "微课", "已删除的图片", "其他资料"),
                rowTexts(phone, "iv_list", "iv_mob_res_name"));
        open(phone, "课件");
        assertTrue(phone.until(() -> phone.top() instanceof X5WebActivity && text(phone, "iv_title").equals("课件")));
        String url = ((WebView) phone.view("iv_web_view")).getUrl();
        // Passing url as the message prints the actual address when the check fails.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/getMedia/"));
        phone.back();
        // The study report is checked only after going back, in the same polled condition as the
        // return to MobStuActivity; cres6 is the id this test expects for 课件.
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity && learnt("cres6")));
    }

    @Test
    public void eachKindOfResourceOpensItsViewer() throws Exception {
        Phone phone = inResources();
        open(phone, "课堂视频");
        assertTrue(phone.until(() -> phone.top() instanceof PubVideoPlayer));
        phone.back();
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));

        open(phone, "微课");
        // 微课 opens the preview-failure screen, which still carries the resource name as its title.
        assertTrue(phone.until(() -> phone.top() instanceof ResPreviewFailActivity && text(phone, "iv_title").equals("微课")));
        phone.back();
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));

        // A picture whose file is gone.
        open(phone, "已删除的图片");
        // A resource whose file is gone gives a dialog instead of a viewer; confirming it keeps
        // the phone on the class screen for the next step.
        assertTrue(phone.until(() -> dialogShown(phone, "资源失效提示")));
        assertEquals("该资源已失效", text(phone, "iv_msg"));
        tap(phone, "iv_confirm_btn");

        // The pre-class step: a picture and a web page.
        tap(phone, "iv_title_right_btn");
        tap(phone, "iv_title_right_btn");
        // The pre-class rows are read only once 网络拓扑图 appears, since that list loads after the
        // title button taps.
        assertTrue(phone.until(() -> rowTexts(phone, "iv_list", "iv_mob_res_name").contains("网络拓扑图")));
        open(phone, "网络拓扑图");
        assertTrue(phone.until(() -> phone.top() instanceof ImagePagerActivity));
        phone.back();
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));

        open(phone, "在线阅读");
        assertTrue(phone.until(() -> phone.top() instanceof X5WebActivity && text(phone, "iv_title").equals("在线阅读")));
        String url = ((WebView) phone.view("iv_web_view")).getUrl();
        // The web page resource is checked the same way as the document: the server's base address
        // and the getMedia path.
        assertTrue(url, url.startsWith(server.baseUrl()) && url.contains("/getMedia/"));
    }

    @Test
    public void theAddNoteButtonWritesANoteInTheTopFolderAndOpensMyNotes() throws Exception {
        Phone phone = inResources();
        phone.click("iv_add_notes_btn");
        assertTrue(phone.until(() -> phone.top() instanceof AddNotesActivity));
        phone.type("iv_notes_title", "课堂笔记");
        phone.click("iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        // A pid of "0" on the note found by its name is what the test takes as the top folder.
        assertEquals("0", server.find("notes", "noteName", "课堂笔记").get("pid").getAsString());
    }
}
