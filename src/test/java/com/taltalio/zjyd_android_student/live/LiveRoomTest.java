package com.taltalio.zjyd_android_student.live;

import android.content.pm.ActivityInfo;

import com.google.gson.JsonPrimitive;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live room, its chat with the class's IM group and the teacher's live messages. */
public class LiveRoomTest extends LiveTestBase {

    @Test
    public void theRoomChatsWithTheClassGroup() throws Exception {
        Phone phone = loggedIn();
        openLiveClasses(phone);
        enterRoom(phone, "网络协议直播课");
        assertTrue(phone.until(() -> shown(phone, "btn_switch_pre_after")));

        teacherSays("lr1", "JOIN_ROOM", null, "u2");
        teacherSays("lr1", "TEXT", "大家好", null);
        teacherSays("lr1", "QUIT_ROOM", null, "u2");
        assertTrue(phone.until(() -> chat(phone).size() == 3));
        assertEquals(Arrays.asList("Han Meimei加入直播", "Zhao Lei: 大家好", "Han Meimei离开直播"), chat(phone));

        phone.type("et_input_message", "老师好");
        phone.ime("et_input_message");
        assertTrue(phone.until(() -> chat(phone).contains("我: 老师好")));
        // The message reached the group: the teacher gets it, as a TEXT from the student.
        assertTrue(phone.until(() -> groupTextsFor("t-c2").size() == 1));
        String sent = groupTextsFor("t-c2").get(0);
        assertTrue(sent, sent.contains("\"action\":\"TEXT\"") && sent.contains("\"text\":\"老师好\"") && sent.contains("\"id\":\"u1\""));
        assertEquals("", text(phone, "et_input_message"));

        phone.ime("et_input_message");
        assertEquals("不能发送空消息!", phone.lastToast());
        assertEquals(1, groupTextsFor("t-c2").size());
    }

    @Test
    public void theTeacherBeginsTheLiveInItsLayoutAndEndsIt() throws Exception {
        // Chen Jing is not one of the student's live teachers yet: asking for her room's group makes her one.
        server.find("teachers", "teacherId", "t-c3").getAsJsonArray("students").remove(new JsonPrimitive("u1"));
        Phone phone = loggedIn();
        openLiveClasses(phone);
        // Not begun yet, given from the web: the landscape room, not entered.
        enterRoom(phone, "HTML 布局讲解");
        assertTrue(phone.until(() -> server.find("teachers", "teacherId", "t-c3").getAsJsonArray("students").contains(new JsonPrimitive("u1"))));
        assertEquals("Chen Jing", text(phone, "tv_teacher"));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, phone.top().getRequestedOrientation());
        assertFalse(shown(phone, "ib_turn_small"));

        // The teacher begins it from the app: the portrait room with its chat input, entered.
        teacherSays("lr2", "LIVE_BEGIN", "APP", null);
        assertTrue(phone.until(() -> shown(phone, "btn_switch_pre_after")));
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, phone.top().getRequestedOrientation());
        assertTrue(shown(phone, "input_root"));
        assertFalse(shown(phone, "top_layout"));

        teacherSays("lr2", "LIVE_END", null, null);
        assertTrue(phone.until(() -> phone.top() instanceof MyLiveClassActivity));
        assertEquals("该直播已结束", phone.lastToast());
    }

    @Test
    public void closingTheEnteredRoomAsksFirst() throws Exception {
        Phone phone = loggedIn();
        openLiveClasses(phone);
        enterRoom(phone, "网络协议直播课");
        assertTrue(phone.until(() -> shown(phone, "btn_switch_pre_after")));

        phone.back();
        assertTrue(phone.dialog() != null);
        assertEquals("是否退出当前直播", text(phone, "iv_msg"));
        phone.click("iv_cancel_btn");
        assertTrue(phone.top() instanceof LiveStuActivity);

        // Again a moment later (the close button ignores a second tap within half a second).
        phone.waitSeconds(0.6);
        phone.back();
        phone.click("iv_confirm_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MyLiveClassActivity));
        // Out of the room the student no longer gets the group's messages.
        teacherSays("lr1", "LIVE_END", null, null);
        phone.waitSeconds(1);
        assertFalse("该直播已结束".equals(phone.lastToast()));
    }
}
