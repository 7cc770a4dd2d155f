package com.taltalio.zjyd_android_student.live;

import android.view.ViewGroup;

import com.tencent.rtmp.ui.TXCloudVideoView;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;

import org.junit.Test;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The live room shrunk to the float window, and back. */
public class FloatWindowTest extends LiveTestBase {

    @Test
    public void shrinkingShowsTheTeacherInTheFloatWindowAndATapBringsTheRoomBack() throws Exception {
        // The user has let the app draw over other apps (system settings) before starting it.
        Phone.allowOverlay();
        Phone phone = loggedIn();
        openLiveClasses(phone);
        enterRoom(phone, "网络协议直播课");
        assertTrue(phone.until(() -> shown(phone, "btn_switch_pre_after")));
        teacherSays("lr1", "TEXT", "大家好", null);
        assertTrue(phone.until(() -> chat(phone).contains("Zhao Lei: 大家好")));

        phone.click("btn_switch_pre_after");
        assertTrue(phone.top() instanceof MyLiveClassActivity);
        // The portrait (APP) float window is on screen and shows the teacher's video.
        ViewGroup video = (ViewGroup) phone.view("floatViewStu2");
        assertEquals(1, video.getChildCount());
        assertTrue(video.getChildAt(0) instanceof TXCloudVideoView);

        // While it floats no other live class opens.
        tapRow(phone, "iv_list", "iv_live_name", "CSS 答疑");
        assertEquals("请结束当前直播后在进行操作", phone.lastToast());
        assertTrue(phone.top() instanceof MyLiveClassActivity);

        phone.click("floatViewStu2");
        assertTrue(phone.until(() -> phone.top() instanceof LiveStuActivity));
        // The same session: the chat is kept, the room entered again, the float window gone from the screen.
        assertTrue(phone.until(() -> shown(phone, "btn_switch_pre_after")));
        assertTrue(chat(phone).contains("Zhao Lei: 大家好"));
        assertFalse(shown(phone, "floatViewStu2"));
    }
}
