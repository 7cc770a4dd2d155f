/*
 * Opens a discussion activity from the class page and checks its answer form. A submitted answer
 * is stored on the server under the student's id and is later shown without a submit button. The
 * text is capped at 300 characters with a live counter, an empty answer is not sent, and an ended
 * discussion opens read-only. openDiscussion waits until the discussion page shows the tapped
 * activity's title, so each test starts from a loaded page.
 */
package com.taltalio.zjyd_android_student.classroom;

import android.widget.EditText;

import com.taltalio.zjyd_android_student.ui.act.discussion.ActDiscussionActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class DiscussionTest extends ClassroomTestBase {

    private static final String RUNNING = "生活中的网络";

    private static void openDiscussion(Phone phone, String name) throws Exception {
        tapActivity(phone, name);
        // Matching the title as well as the activity class makes sure the page has loaded the
        // tapped activity, not just started.
        assertTrue(phone.until(() -> phone.top() instanceof ActDiscussionActivity && text(phone, "iv_discussion_title").equals(name)));
    }

    @Test
    public void aSubmittedAnswerIsStoredAndThenShownReadOnly() throws Exception {
        Phone phone = inClass();
        openDiscussion(phone, RUNNING);
        assertEquals("举一个你身边的网络应用的例子。", text(phone, "iv_discussion_desc"));
        assertEquals("0/300", text(phone, "iv_discussion_content_num"));
        phone.type("iv_discussion_content", "家里的智能音箱");
        // The counter counts characters: the seven typed Chinese characters give 7/300.
        assertEquals("7/300", text(phone, "iv_discussion_content_num"));
        tap(phone, "iv_submit_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));
        assertEquals("提交成功", phone.lastToast());
        assertEquals("家里的智能音箱", activity("cls1", "act-a4").getAsJsonObject("results").get("u1").getAsString());

        openDiscussion(phone, RUNNING);
        assertTrue(phone.until(() -> text(phone, "iv_discussion_content").equals("家里的智能音箱")));
        assertFalse(shown(phone, "iv_submit_btn"));
    }

    @Test
    public void theAnswerKeepsTo300CharactersAndAnEmptyOneIsNotSent() throws Exception {
        Phone phone = inClass();
        openDiscussion(phone, RUNNING);
        StringBuilder longText = new StringBuilder();
        // Builds 301 letters, a to z repeating, one more than the limit.
        for (int i = 0; i < 301; i++) longText.append((char) ('a' + i % 26));
        phone.type("iv_discussion_content", longText.toString());
        // The field keeps the first 300 characters and drops the 301st rather than refusing the
        // whole input.
        assertEquals(300, ((EditText) phone.view("iv_discussion_content")).getText().length());
        assertEquals("300/300", text(phone, "iv_discussion_content_num"));

        phone.type("iv_discussion_content", "");
        tap(phone, "iv_submit_btn");
        // After a one-second wait, neither a return to the class page nor a stored result has
        // followed the empty submit.
        phone.waitSeconds(1);
        assertTrue(phone.top() instanceof ActDiscussionActivity);
        assertFalse(activity("cls1", "act-a4").getAsJsonObject("results").has("u1"));
    }

    @Test
    public void anEndedDiscussionIsReadOnly() throws Exception {
        Phone phone = inClass();
        // The student did not take part in it.
        openDiscussion(phone, "课堂讨论（已结束）");
        assertTrue(phone.until(() -> shown(phone, "iv_no_discussion_content")));
        assertTrue(shown(phone, "iv_discussion_title_right"));
        assertFalse(shown(phone, "iv_submit_btn"));
        // The content view is not focusable, so the answer cannot be edited.
        assertFalse(phone.view("iv_discussion_content").isFocusable());
    }
}
