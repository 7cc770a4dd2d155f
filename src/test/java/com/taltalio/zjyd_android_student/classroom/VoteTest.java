/*
 * Tests the vote screens opened from the class in session. openVote waits until the screen shows
 * the expected title and at least one option. chosen reads which option rows show the selected
 * image, and vote reads u1's stored answer from the server. The tests cover a multiple-choice
 * vote, a single-choice vote that the teacher starts during the test, and votes that are read-only
 * because they were already cast or have ended.
 */
package com.taltalio.zjyd_android_student.classroom;

import android.view.View;

import com.taltalio.zjyd_android_student.ui.act.vote.ActVoteActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class VoteTest extends ClassroomTestBase {

    private static void openVote(Phone phone, String name) throws Exception {
        tapActivity(phone, name);
        // Waiting for at least one option row as well as the title keeps chosen() and tapRow from
        // running against an empty list.
        assertTrue(phone.until(() -> phone.top() instanceof ActVoteActivity && text(phone, "iv_vote_title").equals(name)
                && rows(phone, "iv_options_list") > 0));
    }

    /** The options shown as chosen. */
    private static List<Integer> chosen(Phone phone) throws Exception {
        // Collects the indexes of the rows whose selected image is VISIBLE; an invisible or gone
        // image counts as not chosen, and no selection gives an empty list.
        List<Integer> out = new ArrayList<>();
        for (int i = 0; i < rows(phone, "iv_options_list"); i++) {
            if (phone.row("iv_options_list", i).findViewById(phone.id("iv_selected_img")).getVisibility() == View.VISIBLE) out.add(i);
        }
        return out;
    }

    /**
     * Returns u1's entry in the activity's results as a string, or null when u1 has none; that
     * null is how the test shows an empty submit stored nothing.
     */
    private String vote(String activityId) {
        com.google.gson.JsonObject results = activity("cls1", activityId).getAsJsonObject("results");
        return results.has("u1") ? results.get("u1").getAsString() : null;
    }

    @Test
    public void aMultipleChoiceVoteStoresEveryChosenOption() throws Exception {
        Phone phone = inClass();
        openVote(phone, "多选投票");
        assertEquals(Arrays.asList("HTTP", "FTP", "SMTP", "都没用过"), rowTexts(phone, "iv_options_list", "iv_options_content"));
        tapRow(phone, "iv_options_list", 0);
        tapRow(phone, "iv_options_list", 1);
        assertEquals(Arrays.asList(0, 1), chosen(phone));
        tap(phone, "iv_submit_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));
        assertEquals("提交成功", phone.lastToast());
        // The stored answer joins the texts of the chosen options with a comma, in row order: rows
        // 0 and 1 give "HTTP,FTP".
        assertEquals("HTTP,FTP", vote("act-a5"));
    }

    @Test
    public void aSingleChoiceVoteKeepsOneOptionAndNothingChosenSendsNothing() throws Exception {
        // The vote is started before inClass, so it exists on the server before the class page
        // opens; the arguments after the number are name and value pairs.
        String id = teacherStarts(4, "activityName", "单选测验", "ruleType", "2");
        Phone phone = inClass();
        openVote(phone, "单选测验");
        tap(phone, "iv_submit_btn");
        // With nothing chosen there is no screen change to wait for, so a fixed one-second wait
        // comes before checking that the screen stayed and no vote was stored.
        phone.waitSeconds(1);
        assertTrue(phone.top() instanceof ActVoteActivity);
        assertEquals(null, vote(id));

        tapRow(phone, "iv_options_list", 0);
        tapRow(phone, "iv_options_list", 1);
        // Tapping row 1 after row 0 leaves only row 1 chosen, so a new choice replaces the old
        // one; the stored answer for row 1 is then "B".
        assertEquals(Arrays.asList(1), chosen(phone));
        tap(phone, "iv_submit_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));
        assertEquals("B", vote(id));
    }

    @Test
    public void aCastVoteAndAnEndedVoteAreReadOnly() throws Exception {
        // Seeding u1's result before the page opens makes the vote already cast; "SMTP" is row 2
        // of the options, which is what chosen() must report.
        activity("cls1", "act-a5").getAsJsonObject("results").addProperty("u1", "SMTP");
        Phone phone = inClass();
        openVote(phone, "多选投票");
        assertEquals(Arrays.asList(2), chosen(phone));
        assertFalse(shown(phone, "iv_submit_btn"));
        tapRow(phone, "iv_options_list", 0);
        // The selection is unchanged after tapping row 0, which shows that a cast vote ignores
        // taps.
        assertEquals(Arrays.asList(2), chosen(phone));
        phone.back();

        // Ended; the student voted 网络层 (B).
        openVote(phone, "单选投票");
        assertEquals(Arrays.asList(1), chosen(phone));
        // The ended vote shows iv_vote_title_right, hides the submit button, and also keeps its
        // choice when a row is tapped.
        assertTrue(shown(phone, "iv_vote_title_right"));
        assertFalse(shown(phone, "iv_submit_btn"));
        tapRow(phone, "iv_options_list", 0);
        assertEquals(Arrays.asList(1), chosen(phone));
    }
}
