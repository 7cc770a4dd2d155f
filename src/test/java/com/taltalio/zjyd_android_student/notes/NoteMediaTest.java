/*
 * Puts pictures and recordings into notes through the real picker and recorder screens. Each test
 * then reads the uploaded bytes back from the in-memory server and checks the note's saved HTML
 * and audio list. openRecorder() and photos() set up the recorder panel and the phone's gallery,
 * and media() maps each media URL in the editor to the server's stored bytes. deleteMedia()
 * imitates the user deleting one media span from the editor text. Native graphics mode makes
 * Bitmap encoding produce real PNG and JPEG bytes.
 */
package com.taltalio.zjyd_android_student.notes;

import android.graphics.Bitmap;
import android.text.Editable;
import android.text.style.ImageSpan;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rex.editor.view.RichEditor;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.List;
import java.util.Random;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Pictures and recordings in a note: picked or recorded, uploaded, put in the text and saved with it. */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NoteMediaTest extends NotesTestBase {

    /**
     * The prefix of every media URL that the editor holds. The rest of each URL is the file id,
     * which media() and the audio list's fileId use.
     */
    private static final String MEDIA = "https://media.school.example/api/media/api/v1/media/getMedia/";

    @Test
    public void upToThreePicturesArePickedCompressedUploadedAndSavedInTheNote() throws Exception {
        Phone phone = openMyNotes();
        // Offers four pictures, one more than the picker accepts, and keeps the smallest PNG size
        // for the size check below.
        long original = photos(phone, 4);
        newNote(phone);
        phone.type("iv_notes_title", "板书照片");
        phone.click("iv_xj_btn");
        // The picker opens only after the permission prompt is granted.
        phone.grant();
        assertTrue(phone.until(() -> phone.top() instanceof ImagesSelectorActivity));
        assertEquals(4, ((GridView) phone.view("selector_grid")).getCount());
        for (int i = 0; i < 4; i++) phone.item("selector_grid", i);
        // The fourth tap is refused: the counter stops at 3 of 3.
        assertEquals("确定(3/3)", text(phone, "selector_ok"));
        phone.click("selector_ok");

        // Waits until the editor holds one media URL for each of the three uploads.
        assertTrue(phone.until(() -> phone.top() instanceof AddNotesActivity && editor(phone).getAllSrcAndHref2().size() == 3));
        List<String> pictures = editor(phone).getAllSrcAndHref2();
        for (String src : pictures) {
            assertTrue(src.startsWith(MEDIA));
            byte[] uploaded = media(src);
            // Re-encoded as a JPEG, smaller than the picture taken.
            assertEquals((byte) 0xFF, uploaded[0]);
            assertEquals((byte) 0xD8, uploaded[1]);
            // Random-noise PNGs compress poorly, so each JPEG comes out smaller than even the
            // smallest PNG.
            assertTrue(uploaded.length < original);
        }

        tap(phone, "iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        String html = stored("u1", "0", "板书照片").get("noteContent").getAsString();
        for (String src : pictures) assertTrue(html.contains("<img src=\"" + src + "\">"));
        assertTrue(phone.until(() -> "板书照片".equals(titles(phone).get(0))));
        RecyclerView grid2 = row(phone, 0).findViewById(phone.id("iv_notes_img_list"));
        // The new row's picture strip shows all three pictures taken from the saved HTML.
        assertEquals(3, grid2.getAdapter().getItemCount());
    }

    @Test
    public void aRecordingIsPausedResumedStoppedUploadedAndSavedWithTheNote() throws Exception {
        Phone phone = openMyNotes();
        newNote(phone);
        phone.type("iv_notes_title", "课堂录音");
        openRecorder(phone);
        assertEquals("00:00:00", text(phone, "iv_recording_time"));
        tap(phone, "iv_recording_start_btn");
        assertTrue(phone.until(() -> "00:00:01".equals(text(phone, "iv_recording_time"))));
        // The same button toggles: this second tap pauses the recording. The clock then holds
        // still for 1.2 s.
        tap(phone, "iv_recording_start_btn");
        String paused = text(phone, "iv_recording_time");
        phone.waitSeconds(1.2);
        assertEquals(paused, text(phone, "iv_recording_time"));
        tap(phone, "iv_recording_start_btn");
        // The clock goes on from the time recorded before the pause, up to the pause itself.
        assertTrue(phone.until(() -> text(phone, "iv_recording_time").compareTo("00:00:02") >= 0));
        tap(phone, "iv_recording_finish_btn");
        assertTrue(phone.until(() -> editor(phone).getHtml().contains("<audio src=")));

        String src = editor(phone).getAllSrcAndHref2().get(0);
        byte[] wav = media(src);
        // The upload is a WAV file: RIFF at byte 0, and WAVE at byte 8.
        assertEquals("RIFF", new String(wav, 0, 4, "US-ASCII"));
        assertEquals("WAVE", new String(wav, 8, 4, "US-ASCII"));
        // Both parts were kept: at least 2 s of 16 kHz, 16-bit mono sound.
        assertTrue(wav.length - 44 >= 2 * 32000);

        tap(phone, "iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        JsonArray audios = stored("u1", "0", "课堂录音").getAsJsonArray("noteAudioList");
        assertEquals(1, audios.size());
        JsonObject audio = audios.get(0).getAsJsonObject();
        assertEquals(src, audio.get("url").getAsString());
        // fileId is the URL without the MEDIA prefix.
        assertEquals(src.substring(MEDIA.length()), audio.get("fileId").getAsString());
        // duration is in milliseconds. Its whole seconds must equal the data size divided by
        // 32,000: for example, 70,400 bytes gives 2 s.
        long seconds = audio.get("duration").getAsLong() / 1000;
        assertEquals((wav.length - 44) / 32000, seconds);
        assertTrue(phone.until(() -> "课堂录音".equals(titles(phone).get(0))));
        // The row shows the duration as mm:ss, so 2 s appears as 00:02.
        assertEquals(String.format("%02d:%02d", seconds / 60, seconds % 60), rowText(phone, 0, "iv_notes_voice_time"));
    }

    @Test
    public void closingWhileRecordingAsksAndSavingStopsUploadsAndSaves() throws Exception {
        int notes = count("u1");
        Phone phone = openMyNotes();
        newNote(phone);
        openRecorder(phone);
        tap(phone, "iv_recording_start_btn");
        assertTrue(phone.until(() -> "00:00:01".equals(text(phone, "iv_recording_time"))));
        // Closing while the recorder runs gives the same unsaved prompt as a typed change.
        tap(phone, "iv_close");
        assertEquals("您的笔记还未保存,确认现在关闭返回吗?", text(phone, "iv_msg"));
        phone.click("iv_cancel_btn");

        // Finishing during a recording stops it, uploads it and saves the note. The server then
        // holds one more entry, and that entry is the newest.
        tap(phone, "iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        assertEquals(notes + 1, count("u1"));
        JsonObject note = newest("u1");
        JsonArray audios = note.getAsJsonArray("noteAudioList");
        assertEquals(1, audios.size());
        String src = audios.get(0).getAsJsonObject().get("url").getAsString();
        // The saved HTML holds an audio tag with the same URL as the note's audio list.
        assertTrue(note.get("noteContent").getAsString().contains("<audio src=\"" + src + "\""));
    }

    @Test
    public void onlyTheRecordingsStillInTheTextAreSavedWithTheNote() throws Exception {
        Phone phone = openMyNotes();
        tap(phone, "Java 笔记", "iv_child");
        assertTrue(phone.until(() -> pages(phone) == 2 && rows(phone) == 2));
        tap(phone, "异常处理录音", "iv_child");
        assertTrue(phone.until(() -> phone.top() instanceof AddNotesActivity));
        // The user deletes the old recording from the text and records a new one.
        deleteMedia(editor(phone), MEDIA + "note-audio-1");
        openRecorder(phone);
        tap(phone, "iv_recording_start_btn");
        assertTrue(phone.until(() -> "00:00:01".equals(text(phone, "iv_recording_time"))));
        tap(phone, "iv_recording_finish_btn");
        assertTrue(phone.until(() -> editor(phone).getHtml().contains("<audio src=")));
        List<String> media = editor(phone).getAllSrcAndHref2();
        // Dropping the note's existing picture leaves only the new recording.
        media.remove(MEDIA + "note-img-3");
        assertEquals(1, media.size());
        String src = media.get(0);

        tap(phone, "iv_finish_btn");
        assertTrue(phone.until(() -> phone.top() instanceof NotesListActivity));
        assertEquals("同步成功", phone.lastToast());
        JsonObject n4 = server.find("notes", "id", "n4");
        JsonArray audios = n4.getAsJsonArray("noteAudioList");
        assertEquals(1, audios.size());
        assertEquals(src, audios.get(0).getAsJsonObject().get("url").getAsString());
        String html = n4.get("noteContent").getAsString();
        // After saving, only the new recording is in noteAudioList. The old audio is gone from the
        // HTML, and the picture stays.
        assertFalse(html.contains("note-audio-1"));
        assertTrue(html.contains(MEDIA + "note-img-3"));
    }

    /** The recording panel, from the menu's voice button (the microphone allowed). */
    private static void openRecorder(Phone phone) throws Exception {
        // The voice button needs the microphone permission. Once it is granted, the recording
        // panel shows its title and clock.
        tap(phone, "iv_yy_btn");
        phone.grant();
        assertTrue(phone.until(() -> has(phone, "课堂录音") && has(phone, "iv_recording_time")));
    }

    /** Pictures taken with the camera: n PNG files put on the phone; returns the smallest size. */
    private static long photos(Phone phone, int n) throws Exception {
        File dir = Files.createTempDirectory("photos").toFile();
        // A fixed seed makes the four noise pictures, and so the sizes compared above, the same on
        // every run.
        Random random = new Random(7);
        long smallest = Long.MAX_VALUE;
        for (int k = 0; k < n; k++) {
            int[] pixels = new int[240 * 180];
            // A full alpha byte with random RGB gives opaque noise, which PNG cannot shrink much.
            for (int i = 0; i < pixels.length; i++) pixels[i] = 0xFF000000 | random.nextInt(0x1000000);
            Bitmap b = Bitmap.createBitmap(pixels, 240, 180, Bitmap.Config.ARGB_8888);
            // File names run from IMG_0000 to IMG_0003. The single-digit suffix keeps them four
            // digits only for n up to 10.
            File f = new File(dir, "IMG_000" + k + ".png");
            try (FileOutputStream out = new FileOutputStream(f)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            smallest = Math.min(smallest, f.length());
            // Each file is offered to the phone as a camera picture, which the picker grid then
            // lists.
            phone.photo(f);
        }
        return smallest;
    }

    /** The bytes the server keeps for a media URL of a note. */
    private byte[] media(String src) throws Exception {
        // Rebuilds the URL against the test server's address, keeping the file id that follows
        // MEDIA. src must therefore start with MEDIA.
        URL url = new URL(server.baseUrl() + "api/media/api/v1/media/getMedia/" + src.substring(MEDIA.length()));
        try (InputStream in = url.openStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            // Copies until read returns -1 at the end of the stream.
            for (int r; (r = in.read(buf)) > 0; ) out.write(buf, 0, r);
            return out.toByteArray();
        }
    }

    /** The user puts the caret after a picture or recording in the text and deletes it. */
    private static void deleteMedia(RichEditor editor, String src) {
        Editable text = editor.getText();
        // Pictures and recordings appear in the editor text as ImageSpans whose source is the
        // media URL.
        for (ImageSpan span : text.getSpans(0, text.length(), ImageSpan.class)) {
            if (src.equals(span.getSource())) {
                int end = text.getSpanEnd(span);
                // The caret goes after the span first, as when the user deletes backwards. Then
                // the span's whole range is removed.
                editor.setSelection(end);
                text.delete(text.getSpanStart(span), end);
                return;
            }
        }
        // Fails with the editor's HTML when no span has this URL, so a wrong id shows what the
        // text really held.
        throw new AssertionError("no " + src + " in " + editor.getHtml());
    }
}
