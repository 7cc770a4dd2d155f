package com.taltalio.zjyd_android_student.live;

import com.google.gson.JsonObject;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My live classes, from the home title button. */
public class LiveClassesTest extends LiveTestBase {

    @Test
    public void myLiveClassesListsTheServersClassesAndALiveOneOpensTheRoom() throws Exception {
        Phone phone = loggedIn();
        openLiveClasses(phone);
        assertEquals("我的直播课", text(phone, "iv_title"));
        // Newest first; not the unpublished, the finished (status 6) nor another student's class.
        assertEquals(Arrays.asList("HTML 布局讲解", "CSS 答疑", "路由基础", "网络协议直播课", "Java 复习课"),
                rowNames(phone, "iv_list", "iv_live_name"));

        enterRoom(phone, "网络协议直播课");
        // Live now: the student is let into its video room (the shrink button shows once entered).
        assertTrue(phone.until(() -> shown(phone, "btn_switch_pre_after")));
    }

    @Test
    public void anExpiredClassAndOneTheServerHasEndedOnlyToast() throws Exception {
        Phone phone = loggedIn();
        openLiveClasses(phone);
        tapRow(phone, "iv_list", "iv_live_name", "Java 复习课");
        assertEquals("该直播已过期", phone.lastToast());

        // The teacher ends the live class after the list was loaded: the server's check refuses it.
        JsonObject ended = new JsonObject();
        ended.addProperty("liveTaskId", "lr1");
        ended.addProperty("taskStatus", 6);
        server.teacher("liveStatus", ended);
        tapRow(phone, "iv_list", "iv_live_name", "网络协议直播课");
        assertTrue(phone.until(() -> "该直播已结束".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof MyLiveClassActivity);

        // Back on the page the list is loaded again, without the ended class.
        phone.back();
        openLiveClasses(phone);
        assertEquals(Arrays.asList("HTML 布局讲解", "CSS 答疑", "路由基础", "Java 复习课"),
                rowNames(phone, "iv_list", "iv_live_name"));
    }
}
