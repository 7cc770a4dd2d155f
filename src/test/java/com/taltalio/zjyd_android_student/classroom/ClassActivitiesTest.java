/*
 * Covers the student's side of in-class activities. Each test enters the class in session through
 * inClass, taps an activity row by its name, and checks the dialog the page opens, found by its
 * fragment tag, along with the record the test server keeps for that activity. Teacher actions
 * (ending an activity, picking a student, starting a new one) go through server.teacher before or
 * during a test to reach states that the seeded data does not have. Sign-in, first-answer, random
 * pick, group, homework and already-ended activities are covered, including their failure texts
 * and pictures.
 */
package com.taltalio.zjyd_android_student.classroom;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.R;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class ClassActivitiesTest extends ClassroomTestBase {

    /**
     * These are the fragment tags the app gives its dialogs; dialogShown finds a dialog only by
     * exactly these strings.
     */
    private static final String SIGN = "签到对话框";
    private static final String RESPONDER = "抢答对话框";
    private static final String SIGN_RESULT = "课堂活动签到结果";
    private static final String RESPONDER_RESULT = "课堂活动抢答";

    @Test
    public void signingInStoresItAndTheListShowsItTakenPart() throws Exception {
        Phone phone = inClass();
        // The in-class step's activities, newest first.
        assertEquals(Arrays.asList("课堂签到", "抢答", "随机提问", "多选投票", "生活中的网络", "课后作业", "小组讨论分组",
                "抢答（已结束）", "课堂讨论（已结束）", "单选投票", "随机选人", "课前签到"),
                rowTexts(phone, "iv_list", "iv_mob_act_name"));
        // The not-joined mark is checked now and again after signing in, once the list has
        // reloaded.
        assertTrue(markedNotJoined(phone, "课堂签到"));

        tapActivity(phone, "课堂签到");
        assertTrue(phone.until(() -> dialogShown(phone, SIGN)));
        tap(phone, "iv_sign_btn");
        assertTrue(phone.until(() -> dialogShown(phone, SIGN_RESULT)));
        assertEquals("签到成功", text(phone, "iv_result_desc"));
        assertEquals(R.drawable.ic_class_act_sign_result_success, picture(phone, "iv_img"));
        // The server keeps the sign-in result of act-a1 under the student's id u1.
        assertTrue(activity("cls1", "act-a1").getAsJsonObject("results").has("u1"));
        assertTrue(phone.until(() -> !markedNotJoined(phone, "课堂签到")));
    }

    @Test
    public void aSignInTheTeacherEndsMeanwhileFails() throws Exception {
        Phone phone = inClass();
        tapActivity(phone, "课堂签到");
        assertTrue(phone.until(() -> dialogShown(phone, SIGN)));
        // Ending the activity after the dialog is open but before the tap makes the server refuse
        // the sign-in, so the failure text and picture come from the server's answer, not from the
        // list.
        JsonObject end = new JsonObject();
        end.addProperty("activityId", "act-a1");
        server.teacher("endActivity", end);
        tap(phone, "iv_sign_btn");
        assertTrue(phone.until(() -> dialogShown(phone, SIGN_RESULT)));
        assertEquals("签到失败，活动已结束", text(phone, "iv_result_desc"));
        assertEquals(R.drawable.ic_class_act_sign_result_fail, picture(phone, "iv_img"));
        // The refused sign-in leaves no result for u1.
        assertFalse(activity("cls1", "act-a1").getAsJsonObject("results").has("u1"));
    }

    @Test
    public void answeringFirstKeepsTheOrderOfTheResponders() throws Exception {
        Phone phone = inClass();
        tapActivity(phone, "抢答");
        assertTrue(phone.until(() -> dialogShown(phone, RESPONDER)));
        tap(phone, "iv_sign_btn");
        assertTrue(phone.until(() -> dialogShown(phone, RESPONDER_RESULT)));
        // The result list follows answer order: u2 was already in the answers, so u1 is appended
        // second, as the stored array shows.
        assertEquals(Arrays.asList("Han Meimei", "Li Lei"), rowTexts(phone, "iv_responder_list", "iv_student_name"));
        assertEquals("[\"u2\",\"u1\"]", activity("cls1", "act-a2").getAsJsonArray("answers").toString());
    }

    @Test
    public void answeringFirstWhenThePlacesAreTakenShowsTheServersMessage() throws Exception {
        // The new activity allows one responder (allNum 1), and u2 is written straight into its
        // answers, so the only place is taken before the student opens the list.
        String id = teacherStarts(1, "activityName", "限1人抢答", "allNum", "1");
        activity("cls1", id).getAsJsonArray("answers").add("u2");
        Phone phone = inClass();
        tapActivity(phone, "限1人抢答");
        assertTrue(phone.until(() -> dialogShown(phone, RESPONDER)));
        tap(phone, "iv_sign_btn");
        assertTrue(phone.until(() -> dialogShown(phone, RESPONDER_RESULT)));
        assertEquals("手慢了，抢答名额已满", text(phone, "iv_responder_fail_desc"));
        // The refused attempt adds nothing, and u2 stays the only answer.
        assertEquals("[\"u2\"]", activity("cls1", id).getAsJsonArray("answers").toString());
    }

    @Test
    public void aRandomPickShowsThePickedStudentOnceTheTeacherHasPicked() throws Exception {
        Phone phone = inClass();
        tapActivity(phone, "随机提问");
        // Before the teacher picks anyone, tapping gives only a toast and no dialog.
        assertTrue(phone.until(() -> "老师还未选人".equals(phone.lastToast())));
        assertTrue(phone.dialog() == null);

        JsonObject pick = new JsonObject();
        pick.addProperty("activityId", "act-a11");
        pick.addProperty("studentId", "u2");
        // Once pickStudent names u2 for act-a11, a second tap opens the pick dialog showing that
        // student's name.
        server.teacher("pickStudent", pick);
        tapActivity(phone, "随机提问");
        assertTrue(phone.until(() -> dialogShown(phone, "随机选人弹框")));
        assertEquals("Han Meimei", text(phone, "iv_student_name"));
    }

    @Test
    public void aGroupActivityShowsMyGroup() throws Exception {
        Phone phone = inClass();
        tapActivity(phone, "小组讨论分组");
        assertTrue(phone.until(() -> dialogShown(phone, "分组弹框")));
        assertEquals("1组", text(phone, "iv_group_title"));
        assertEquals("共2人", text(phone, "iv_people_number"));
        // The group dialog lists both members of 1组, in the order u1 then u2, matching its 共2人
        // count.
        assertEquals(Arrays.asList("Li Lei", "Han Meimei"), rowTexts(phone, "iv_group_people_list", "iv_student_name"));
    }

    @Test
    public void homeworkIsToBeDoneOnThePc() throws Exception {
        Phone phone = inClass();
        tapActivity(phone, "课后作业");
        assertTrue(phone.until(() -> dialogShown(phone, "作业提示")));
        assertEquals("请到PC端完成作业", text(phone, "iv_msg"));
    }

    @Test
    public void endedActivitiesShowTheirResults() throws Exception {
        // An ended group activity the student was never put in.
        String group = teacherStarts(5, "activityName", "未分组的分组");
        JsonObject end = new JsonObject();
        end.addProperty("activityId", group);
        server.teacher("endActivity", end);
        Phone phone = inClass();

        tapActivity(phone, "课前签到");
        assertTrue(phone.until(() -> dialogShown(phone, SIGN_RESULT)));
        assertEquals("签到成功", text(phone, "iv_result_desc"));
        assertEquals(R.drawable.ic_class_act_sign_result_success, picture(phone, "iv_img"));
        // Each result dialog is closed with its confirm button so that the next row tap reaches
        // the list beneath it.
        tap(phone, "iv_confirm_btn");

        tapActivity(phone, "抢答（已结束）");
        assertTrue(phone.until(() -> dialogShown(phone, RESPONDER_RESULT)));
        assertEquals(Arrays.asList("Li Lei", "Han Meimei"), rowTexts(phone, "iv_responder_list", "iv_student_name"));
        tap(phone, "iv_confirm_btn");

        tapActivity(phone, "随机选人");
        assertTrue(phone.until(() -> dialogShown(phone, "随机选人弹框")));
        assertEquals("Li Lei", text(phone, "iv_student_name"));
        tap(phone, "iv_confirm_btn");

        tapActivity(phone, "未分组的分组");
        assertTrue(phone.until(() -> "该活动已结束".equals(phone.lastToast())));
    }

    @Test
    public void anEndedSignInTheStudentMissedShowsTheFailurePicture() throws Exception {
        // student2 did not sign in to 课前签到.
        Phone phone = inClass("student2", "xyz98765");
        tapActivity(phone, "课前签到");
        assertTrue(phone.until(() -> dialogShown(phone, SIGN_RESULT)));
        assertEquals("签到失败，活动已结束", text(phone, "iv_result_desc"));
        // This is the same result dialog as a successful sign-in, but for a missed sign-in that
        // has ended it shows the failure text and drawable.
        assertEquals(R.drawable.ic_class_act_sign_result_fail, picture(phone, "iv_img"));
    }
}
