/*
 * Walks from the main screen's fourth tab to a teacher's live replays and into the replay player.
 * openReplaysOf needs MainActivity on top and clicks the tab bar child at index 3 directly. It
 * then checks the three teachers in order before opening one teacher's replay list. The tests tap
 * replays by title and inspect the player's drawer and state: several videos open a list in a
 * right drawer, while a single video locks the drawer shut.
 */
package com.taltalio.zjyd_android_student.live;

import android.view.Gravity;
import android.view.ViewGroup;

import androidx.drawerlayout.widget.DrawerLayout;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.taltalio.zjyd_android_student.ui.live.liveReplay.LiveReplayActivity;
import com.taltalio.zjyd_android_student.ui.live.liveReplayVideo.LiveReplayVideoActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveTeacher.MyLiveTeacherActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;

import org.junit.Test;

import java.util.Arrays;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The teachers' live replays, from Mine. */
public class LiveReplayTest extends LiveTestBase {

    /** Mine's 我的老师 (live replays) button, then the teacher's replays. */
    private static void openReplaysOf(Phone phone, String teacherName) throws Exception {
        // Callers must be on the main screen; the second test backs out twice to get there.
        assertTrue(phone.top() instanceof MainActivity);
        ((ViewGroup) phone.view("iv_indicator")).getChildAt(3).performClick();
        assertTrue(phone.until(() -> shown(phone, "iv_mine_teacher_live_replay_btn")));
        phone.click("iv_mine_teacher_live_replay_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MyLiveTeacherActivity && rowCount(phone, "iv_list") > 0));
        assertEquals(Arrays.asList("Zhao Lei", "Wang Fang", "Chen Jing"), rowNames(phone, "iv_list", "iv_teacher_name"));
        tapRow(phone, "iv_list", "iv_teacher_name", teacherName);
        assertTrue(phone.until(() -> phone.top() instanceof LiveReplayActivity && rowCount(phone, "iv_list") > 0));
    }

    @Test
    public void aTeachersReplayPlaysWithTheListOfItsVideos() throws Exception {
        Phone phone = loggedIn();
        openReplaysOf(phone, "Zhao Lei");
        assertEquals(Arrays.asList("IP 地址划分", "TCP 三次握手", "子网掩码"), rowNames(phone, "iv_list", "iv_live_name"));

        tapRow(phone, "iv_list", "iv_live_name", "TCP 三次握手");
        assertTrue(phone.until(() -> phone.top() instanceof LiveReplayVideoActivity));
        // Three videos: the list is open beside the player.
        DrawerLayout drawer = (DrawerLayout) phone.view("iv_drawer_layout");
        assertTrue(drawer.isDrawerOpen(Gravity.RIGHT));
        // Each video is named after the replay plus its index from 0.
        assertEquals(Arrays.asList("TCP 三次握手0", "TCP 三次握手1", "TCP 三次握手2"), rowNames(phone, "iv_list", "iv_name"));

        phone.item("iv_list", 1);
        GSYBaseVideoPlayer player = (GSYBaseVideoPlayer) phone.view("video_player");
        // The wait covers the time until the player reaches the playing state for the tapped
        // video.
        assertTrue(phone.until(() -> player.getCurrentState() == GSYBaseVideoPlayer.CURRENT_STATE_PLAYING));
        // The tapped one: the second recording, 15 minutes long.
        assertEquals(900000, player.getDuration());
    }

    @Test
    public void replaysNotTranscodedOrWithoutVideosOnlyToastAndOneVideoHasNoList() throws Exception {
        Phone phone = loggedIn();
        openReplaysOf(phone, "Zhao Lei");
        tapRow(phone, "iv_list", "iv_live_name", "IP 地址划分");
        // The first replay is still being transcoded and the third has no videos: both only toast
        // and leave the list on top.
        assertEquals("视频正在转码中...", phone.lastToast());
        tapRow(phone, "iv_list", "iv_live_name", "子网掩码");
        assertEquals("暂无视频", phone.lastToast());
        assertTrue(phone.top() instanceof LiveReplayActivity);

        // Two backs leave the replay list and the teacher list to return to MainActivity, which
        // openReplaysOf requires.
        phone.back();
        phone.back();
        openReplaysOf(phone, "Wang Fang");
        tapRow(phone, "iv_list", "iv_live_name", "Java 基础回放");
        assertTrue(phone.until(() -> phone.top() instanceof LiveReplayVideoActivity));
        DrawerLayout drawer = (DrawerLayout) phone.view("iv_drawer_layout");
        assertFalse(drawer.isDrawerOpen(Gravity.RIGHT));
        // With one video the drawer is not just closed but locked closed, and its menu button is
        // hidden, so the list cannot be opened.
        assertEquals(DrawerLayout.LOCK_MODE_LOCKED_CLOSED, drawer.getDrawerLockMode(Gravity.RIGHT));
        assertFalse(shown(phone, "menu"));
    }
}
