/*
 * Checks that events the teacher sends through the server's push socket reach the logged-in
 * student's class screen. Each test that needs the socket first waits until the server counts at
 * least one connection for "u1". It then has the teacher side emit an event and polls the phone
 * with until() for the resulting dialog or list change. Where the student answers, it reads the
 * stored activity back from the server. The connection wait always comes before the teacher event,
 * so no event is sent while the count for u1 is still zero.
 */
package com.taltalio.zjyd_android_student.classroom;

import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class LivePushTest extends ClassroomTestBase {

    /** In the class in session, once the app's push socket has logged in. */
    private Phone inClassConnected() throws Exception {
        Phone phone = inClass();
        // The boolean from until() is asserted, so a socket that never connects fails the test
        // here rather than in a later dialog check.
        assertTrue(phone.until(() -> server.socket().connected("u1") >= 1));
        return phone;
    }

    @Test
    public void afterLoginTheAppConnectsToThePushSocket() throws Exception {
        Phone phone = start();
        assertTrue(phone.until(() -> server.socket().connected("u1") >= 1));
    }

    @Test
    public void aSignInStartedByTheTeacherRefreshesThePageAndOpensTheSignDialog() throws Exception {
        Phone phone = inClassConnected();
        // teacherStarts returns the id of the new activity, which the last assertion uses to read
        // that activity's results on the server.
        String id = teacherStarts(0, "activityName", "第二次签到");
        assertTrue(phone.until(() -> dialogShown(phone, "签到对话框")));
        // The refreshed list must put the sign-in just sent by the teacher in row 0, so the first
        // row's name is compared with it.
        assertTrue(phone.until(() -> rowTexts(phone, "iv_list", "iv_mob_act_name").get(0).equals("第二次签到")));
        tap(phone, "iv_sign_btn");
        assertTrue(phone.until(() -> dialogShown(phone, "课堂活动签到结果")));
        assertEquals("签到成功", text(phone, "iv_result_desc"));
        // The sign-in is checked on both sides: the result text on the phone, and an entry keyed
        // "u1" in the activity's results on the server.
        assertTrue(activity("cls1", id).getAsJsonObject("results").has("u1"));
    }

    @Test
    public void answerFirstStartedByTheTeacherOpensTheResponderDialog() throws Exception {
        Phone phone = inClassConnected();
        String id = teacherStarts(1, "activityName", "快问快答");
        assertTrue(phone.until(() -> dialogShown(phone, "抢答对话框")));
        tap(phone, "iv_sign_btn");
        assertTrue(phone.until(() -> dialogShown(phone, "课堂活动抢答")));
        assertEquals(Arrays.asList("Li Lei"), rowTexts(phone, "iv_responder_list", "iv_student_name"));
        // The answers array is compared as JSON text with exactly one "u1", so a duplicate answer
        // would also fail this check.
        assertEquals("[\"u1\"]", activity("cls1", id).getAsJsonArray("answers").toString());
    }

    @Test
    public void groupsFormedByTheTeacherShowMyGroup() throws Exception {
        Phone phone = inClassConnected();
        JsonObject groups = new JsonObject();
        groups.addProperty("activityId", "act-a6");
        groups.addProperty("size", 1);
        // A group size of 1 matches the expected count text "共1人" and the single name in the group
        // member list.
        server.teacher("formGroups", groups);
        assertTrue(phone.until(() -> dialogShown(phone, "分组弹框")));
        assertEquals("共1人", text(phone, "iv_people_number"));
        assertEquals(Arrays.asList("Li Lei"), rowTexts(phone, "iv_group_people_list", "iv_student_name"));
    }

    @Test
    public void aStudentPickedByTheTeacherRefreshesTheList() throws Exception {
        Phone phone = inClassConnected();
        // Precondition: the 随机提问 activity starts out marked as not joined, and the test then waits
        // for that mark to clear once the teacher picks u1.
        assertTrue(markedNotJoined(phone, "随机提问"));
        JsonObject pick = new JsonObject();
        pick.addProperty("activityId", "act-a11");
        pick.addProperty("studentId", "u1");
        server.teacher("pickStudent", pick);
        assertTrue(phone.until(() -> !markedNotJoined(phone, "随机提问")));
    }
}
