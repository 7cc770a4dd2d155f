/*
 * Tests of the home tab: the recommended course list with its pages and pull-to-refresh, the
 * banner, the empty state, the class reminder, the live button and the live marquee. Each test may
 * change `server.db` before logging in. Expected values are then worked out from the same data by
 * `recommended()` and `liveNow()`, so assertions follow the data rather than fixed lists.
 */
package com.taltalio.zjyd_android_student.shell;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.core.widget.NestedScrollView;
import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android_student.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import stublauncher.Phone;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class HomeTest extends AppTest {

    /** The names of the courses the server recommends, in its order. */
    private List<String> recommended() {
        // Keeps the courses whose `recommend` flag is true; a course without the flag counts as
        // not recommended.
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("courses")) {
            JsonObject c = e.getAsJsonObject();
            if (c.has("recommend") && c.get("recommend").getAsBoolean()) list.add(c);
        }
        // Ascending by `sort`: sort values 3, 1, 2 give the order 1, 2, 3.
        list.sort((a, b) -> a.get("sort").getAsInt() - b.get("sort").getAsInt());
        List<String> names = new ArrayList<>();
        for (JsonObject c : list) names.add(c.get("subjectName").getAsString());
        return names;
    }

    private void recommend(String subjectId, boolean on) {
        // Edits the server's course record in place, so the next request the app makes sees the
        // change.
        server.find("courses", "subjectId", subjectId).addProperty("recommend", on);
    }

    @Test
    public void homeShowsTheRecommendedCoursesAndTheBannerAndACourseOpensItsCatalogue() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);

        assertEquals(recommended(), Screens.column(phone, "iv_courses_list", "iv_courses_name"));
        // The `ViewPager` is the first child of the banner view; its adapter is set only once the
        // banners have loaded, hence the wait.
        ViewPager banner = (ViewPager) ((ViewGroup) phone.view("iv_banner")).getChildAt(0);
        int banners = server.db.getAsJsonArray("banners").size();
        assertTrue(phone.until(() -> banner.getAdapter() != null && banner.getAdapter().getCount() == banners));

        // Taps the second row; the catalogue is expected to show the name of that same course.
        phone.item("iv_courses_list", 1);
        assertTrue(phone.top() instanceof CourseCatalogActivity);
        String name = recommended().get(1);
        assertTrue(phone.until(() -> name.equals(Screens.text(phone, "iv_course_name"))));
    }

    @Test
    public void pullingUpAtTheEndLoadsTheNextPageAndPullingDownStartsOver() throws Exception {
        JsonObject model = server.find("courses", "subjectId", "c4");
        // Twenty copies of course c4, with their own ids and names and `sort` 101 to 120;
        // `deepCopy` keeps c4's other fields, its `recommend` flag among them.
        for (int i = 1; i <= 20; i++) {
            JsonObject c = model.deepCopy();
            c.addProperty("subjectId", "extra" + i);
            c.addProperty("subjectName", "Extra course " + i);
            c.addProperty("sort", 100 + i);
            server.db.getAsJsonArray("courses").add(c);
        }
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        // Only the first 20 recommended courses come on the first page.
        assertEquals(recommended().subList(0, 20), Screens.column(phone, "iv_courses_list", "iv_courses_name"));

        NestedScrollView scroll = (NestedScrollView) phone.view("iv_scroll");
        // Scrolling to the bottom first makes the upward drag a pull at the end of the list, which
        // asks for the next page.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        // A negative fraction drags upward.
        Screens.drag(phone, "iv_refresh", -0.5f);
        assertTrue(phone.until(() -> Screens.rows(phone, "iv_courses_list") == 25));
        assertEquals(recommended(), Screens.column(phone, "iv_courses_list", "iv_courses_name"));

        // Page 3 is empty: the list stays as it is.
        scroll.scrollTo(0, scroll.getChildAt(0).getHeight());
        Screens.drag(phone, "iv_refresh", -0.5f);
        // Nothing changes here to wait for, so a fixed half second is given before the count is
        // checked.
        phone.waitSeconds(0.5);
        assertEquals(25, Screens.rows(phone, "iv_courses_list"));

        // c1 is no longer recommended on the server before the pull down, so the refreshed first
        // page must differ from the old one.
        recommend("c1", false);
        scroll.scrollTo(0, 0);
        // A positive fraction at the top drags down, which reloads from page one and drops the 25
        // rows back to 20.
        Screens.drag(phone, "iv_refresh", 0.5f);
        assertTrue(phone.until(() -> Screens.rows(phone, "iv_courses_list") == 20));
        assertEquals(recommended().subList(0, 20), Screens.column(phone, "iv_courses_list", "iv_courses_name"));
    }

    @Test
    public void noRecommendedCourseSaysSoAndTappingThePictureLoadsAgain() throws Exception {
        // With no course recommended, home shows its empty view and message.
        for (JsonElement e : server.db.getAsJsonArray("courses")) e.getAsJsonObject().addProperty("recommend", false);
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        assertEquals("暂无最近学习内容", Screens.text(phone, "iv_msg"));

        recommend("c2", true);
        View empty = phone.view("iv_course_list_zw_root");
        // The picture inside the empty view reloads; by then c2 is recommended again, so exactly
        // one row appears.
        empty.findViewById(phone.id("iv_img")).performClick();
        assertTrue(phone.until(() -> Screens.has(phone, "iv_courses_name: 计算机网络互动课")));
        assertEquals(1, Screens.rows(phone, "iv_courses_list"));
    }

    @Test
    public void theClassReminderOpensTheOneClassInProgress() throws Exception {
        Phone phone = loggedIn();
        // The reminder text for a single class in progress names that class.
        assertTrue(phone.until(() -> Screens.has(phone, "iv_msg: 第1章 网络基础（课堂）·上课了，请立即进入")));

        phone.click("iv_confirm_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MobStuActivity));
        // Entering the class stores its id in the `IdsManage` singleton.
        assertEquals("cls1", IdsManage.getInstance().getClassroomId());
        assertEquals("课堂学习", Screens.text(phone, "iv_title"));
    }

    @Test
    public void severalClassesInProgressLeadFromTheReminderToTheDiscoverTab() throws Exception {
        // This account has two classes in progress, so the reminder counts them instead of naming
        // one.
        Phone phone = loggedIn("student2", "xyz98765");
        assertTrue(phone.until(() -> Screens.has(phone, "iv_msg: 当前有2节课正在上课，请点击进入今日课堂")));

        phone.click("iv_confirm_btn");
        // The tab switch is given 0.3 s; the tag list looked up below belongs to the discover tab.
        phone.waitSeconds(0.3);
        assertEquals(1, Screens.currentTab(phone));
        phone.view("iv_course_tag_list");
    }

    @Test
    public void theLiveButtonOpensTheLiveClassList() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        assertEquals("直播", Screens.text(phone, "iv_title_right_btn"));

        phone.click("iv_title_right_btn");
        assertTrue(phone.until(() -> phone.top() instanceof MyLiveClassActivity));
        // The SDK app id from the server's `liveSdk` settings is expected to end up in
        // `GenerateTestUserSig.SDKAPPID`.
        assertEquals(server.db.getAsJsonObject("liveSdk").get("sdkappid").getAsInt(), GenerateTestUserSig.SDKAPPID);
    }

    /** The rooms u1 may watch that are live now, as the marquee writes their teachers. */
    private List<String> liveNow() {
        List<String> out = new ArrayList<>();
        for (JsonElement e : server.db.getAsJsonArray("liveRooms")) {
            JsonObject room = e.getAsJsonObject();
            // Status 4 is what this test data uses for a room that is live; only rooms that list
            // u1 among their students count.
            if (room.get("taskStatus").getAsInt() == 4 && room.getAsJsonArray("students").contains(new JsonPrimitive("u1"))) {
                // The label the marquee shows, the teacher's name followed by "-正在直播"; the rooms
                // keep the server's order.
                out.add(room.get("teacherName").getAsString() + "-正在直播");
            }
        }
        return out;
    }

    @Test
    public void theLiveMarqueeShowsTheClassesLiveNowAndATapEntersOne() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        // The live cover is shown once the live rooms have loaded, so the marquee is filled by
        // then.
        assertTrue(phone.until(() -> Screens.shown(phone, "iv_cover_yy")));
        ViewFlipper marquee = (ViewFlipper) phone.view("iv_marquee");
        List<String> teachers = new ArrayList<>();
        // Reads the teacher label of each marquee page, in flipper order.
        for (int i = 0; i < marquee.getChildCount(); i++) {
            teachers.add(((TextView) marquee.getChildAt(i).findViewById(phone.id("iv_live_teacher"))).getText().toString());
        }
        assertEquals(liveNow(), teachers);

        marquee.getCurrentView().performClick();
        assertTrue(phone.until(() -> phone.top() instanceof LiveStuActivity));
    }

    @Test
    public void aLiveThatEndedMeanwhileSaysSoAndLeavesTheMarquee() throws Exception {
        Phone phone = loggedIn();
        Screens.closeStartDialogs(phone);
        assertTrue(phone.until(() -> Screens.shown(phone, "iv_cover_yy")));
        JsonObject end = new JsonObject();
        end.addProperty("liveTaskId", "lr1");
        // Through the teacher channel, room lr1 is set to status "6" after home has shown it, so
        // the marquee still holds it when tapped.
        end.addProperty("taskStatus", "6");
        server.teacher("liveStatus", end);

        ((ViewFlipper) phone.view("iv_marquee")).getCurrentView().performClick();
        // Entering an ended live only shows a toast and stays on the main screen.
        assertTrue(phone.until(() -> "该直播已结束".equals(phone.lastToast())));
        assertTrue(phone.top() instanceof MainActivity);

        // Leaving home and coming back reloads it; with no room live for u1 any more, the live
        // cover is hidden.
        Screens.tab(phone, 1);
        Screens.tab(phone, 0);
        assertTrue(phone.until(() -> !Screens.shown(phone, "iv_cover_yy")));
    }
}
