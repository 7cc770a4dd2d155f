/*
 * Opens every activity declared in the app's merged manifest, each the way its callers start it,
 * and checks that each one comes up with content. The test logs in first and sets the shared
 * IdsManage selections, then builds one bean per screen that needs extras. Each start lambda runs
 * against the logged-in home activity, and the intent it produces is turned into a Robolectric
 * activity controller. Every screen with a content view joins the shown set. Failures are
 * collected rather than thrown, so that one run reports them all. Finally the shown set must equal
 * the manifest's set.
 */
package com.taltalio.zjyd_android_student.screens;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.view.ViewGroup;

import com.taltalio.zjyd_android_student.AppTest;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_android_student.beans.NotesInfo;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_android_student.ui.act.discussion.ActDiscussionActivity;
import com.taltalio.zjyd_android_student.ui.act.selectPeople.ActSelectPeoActivity;
import com.taltalio.zjyd_android_student.ui.act.vote.ActVoteActivity;
import com.taltalio.zjyd_android_student.ui.classRes.web.WebActivity;
import com.taltalio.zjyd_android_student.ui.classRes.wps.OpenWPSActivity;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.courseCatalog.CourseCatalogActivity;
import com.taltalio.zjyd_android_student.ui.courseCode.CourseCodeActivity;
import com.taltalio.zjyd_android_student.ui.courseInfo.ClassResActivity;
import com.taltalio.zjyd_android_student.ui.courseInfo.CourseInfoActivity;
import com.taltalio.zjyd_android_student.ui.courseList.CourseListActivity;
import com.taltalio.zjyd_android_student.ui.forgetPassword.ForgetPasswordActivity;
import com.taltalio.zjyd_android_student.ui.forgetPassword.ForgetPasswordResetActivity;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.ui.live.liveReplay.LiveReplayActivity;
import com.taltalio.zjyd_android_student.ui.live.liveReplayVideo.LiveReplayVideoActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;
import com.taltalio.zjyd_android_student.ui.live.myLiveTeacher.MyLiveTeacherActivity;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.message.info.MessageInfoActivity;
import com.taltalio.zjyd_android_student.ui.message.system.SystemMessageActivity;
import com.taltalio.zjyd_android_student.ui.mobStu.MobStuActivity;
import com.taltalio.zjyd_android_student.ui.myClass.MyClassActivity;
import com.taltalio.zjyd_android_student.ui.notes.act.NotesListActivity;
import com.taltalio.zjyd_android_student.ui.notes.add.AddNotesActivity;
import com.taltalio.zjyd_android_student.ui.notes.audio.AudioRecorderActivity;
import com.taltalio.zjyd_android_student.ui.personalInfo.PersonalInfoActivity;
import com.taltalio.zjyd_android_student.ui.qrcode.QRCodeActivity;
import com.taltalio.zjyd_android_student.ui.recentlyStudied.RecentlyStudiedActivity;
import com.taltalio.zjyd_android_student.ui.resPreview.ResPreviewFailActivity;
import com.taltalio.zjyd_android_student.ui.resetPassword.ResetPasswordActivity;
import com.taltalio.zjyd_android_student.ui.resetPasswordNew.ResetPasswordNewActivity;
import com.taltalio.zjyd_android_student.ui.resetPhone.ResetPhoneActivity;
import com.taltalio.zjyd_android_student.ui.signIn.SignInActivity;
import com.taltalio.zjyd_android_student.ui.userAgreement.UserAgreementActivity;
import com.taltalio.zjyd_android_student.ui.videoPlayer.PubVideoPlayer;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.zfdang.multiple_images_selector.ImagePagerActivity;
import com.zfdang.multiple_images_selector.ImagesSelectorActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;
import java.util.function.Consumer;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ScreensTest extends AppTest {

    @Test
    public void everyScreenOfTheManifestOpensWithTheExtrasItsCallersGive() throws Exception {
        // After login, the top activity is the home screen. It hosts every start below.
        Activity host = loggedIn().top();
        // What the user picked before the classroom screens (as MyClassFragment and CourseCatalogPresenter set it).
        IdsManage.getInstance().setCourseInfo("c2", "计算机网络互动课", -1);
        IdsManage.getInstance().setClassroomInfo("cls1", "cat-c2-1-1", 2);
        // Step cls1-st1 here matches the stepId that act() gives both activities.
        IdsManage.getInstance().setClassroomSessions(Arrays.asList(session(0, "cls1-st0"), session(1, "cls1-st1"), session(2, "cls1-st2")));

        CourseInfo course = new CourseInfo();
        course.courseId = course.subjectId = "c1";
        course.subjectName = "Java 程序设计";
        // CATEGORY_ZX and the mediaType, status and type constants below select which branch each
        // screen takes when it shows the bean.
        course.category = CourseInfo.CATEGORY_ZX;
        LvItem lesson = new LvItem(2);
        lesson.id = lesson.catalogId = "cat-c1-1-1";
        lesson.name = "Java 简介";
        lesson.courseId = "c1";
        // ifEmpty is set on the lesson passed to ClassResActivity.
        lesson.ifEmpty = true;
        ClassActInfo discussion = act("act-a4", ClassActInfo.ACT_TL, "生活中的网络");
        ClassActInfo vote = act("act-a9", ClassActInfo.ACT_TP, "单选投票");
        SystemMessageInfo message = new SystemMessageInfo();
        message.id = "n1";
        message.noticeType = "0";
        message.title = "欢迎使用移动学习平台";
        LiveClassInfo live = new LiveClassInfo();
        live.id = "lr1";
        live.roomId = "20001";
        live.taskName = "网络协议直播课";
        live.teacherName = "Zhao Lei";
        // The room is marked as streaming. LiveStuActivity is then closed through isOnce during
        // cleanup.
        live.taskStatus = LiveClassInfo.TASK_STATUS_LIVE_STREAMING;
        LiveReplayInfo replay = new LiveReplayInfo();
        replay.id = "lr5";
        replay.taskName = "TCP 三次握手";
        replay.transcodingStatus = 1;
        LiveReplayInfo.LiveVideoListVoBean video = new LiveReplayInfo.LiveVideoListVoBean();
        video.title = "TCP 三次握手0";
        video.videoUrl = "https://example.com/video/video-lr5-1";
        // Wrapped in an ArrayList so the replay holds a list it can change, unlike the fixed-size
        // Arrays.asList.
        replay.liveVideoListVo = new ArrayList<>(Arrays.asList(video));
        WebInfo web = new WebInfo();
        web.title = "Java 简介";
        web.url = "https://example.com/";
        ClassResInfo res = new ClassResInfo();
        res.id = "r2";
        res.title = "Java 讲义";
        res.mediaType = ClassResInfo.MEDIA_TYPE_WORD;

        // Each screen as its own start(...) or its callers start it; LoginActivity last (it logs out).
        List<Consumer<Activity>> starts = Arrays.asList(
                a -> a.startActivity(a.getPackageManager().getLaunchIntentForPackage(a.getPackageName())),
                a -> ForgetPasswordActivity.start(a),
                a -> ForgetPasswordResetActivity.start(a),
                a -> ResetPasswordActivity.start(a, "13800000001", "123456"),
                a -> ResetPasswordNewActivity.start(a),
                a -> ResetPhoneActivity.start(a, "13800000001"),
                a -> StartUtil.start(a, UserAgreementActivity.class),
                a -> StartUtil.start(a, PersonalInfoActivity.class),
                a -> SystemMessageActivity.start(a, "0"),
                a -> MessageInfoActivity.start(a, message, "0"),
                a -> CourseInfoActivity.start(a, course),
                a -> ClassResActivity.start(a, lesson, false),
                a -> CourseCatalogActivity.start(a),
                a -> StartUtil.start(a, CourseListActivity.class),
                a -> StartUtil.start(a, RecentlyStudiedActivity.class),
                a -> StartUtil.start(a, MyClassActivity.class),
                a -> StartUtil.start(a, QRCodeActivity.class),
                a -> StartUtil.start(a, CourseCodeActivity.class),
                a -> MobStuActivity.start(a, 1),
                a -> ActDiscussionActivity.start(a, discussion),
                a -> ActVoteActivity.start(a, vote),
                a -> StartUtil.start(a, ActSelectPeoActivity.class),
                a -> StartUtil.start(a, NotesListActivity.class),
                a -> AddNotesActivity.start(a, null, "0", course),
                a -> StartUtil.start(a, AudioRecorderActivity.class),
                a -> MyLiveClassActivity.start(a),
                a -> MyLiveTeacherActivity.start(a),
                a -> LiveReplayActivity.start(a, "t-c2"),
                a -> LiveReplayVideoActivity.start(a, replay),
                a -> LiveStuActivity.start(a, live),
                a -> WebActivity.start(a, web),
                a -> OpenWPSActivity.start(a, res),
                a -> X5WebActivity.start(a, web),
                a -> PubVideoPlayer.start(a, "https://example.com/video/res-r1", "Java 简介视频"),
                a -> ResPreviewFailActivity.start(a, "Java 动画"),
                a -> StartUtil.start(a, SignInActivity.class),
                a -> a.startActivity(new Intent(a, ImagesSelectorActivity.class)
                        .putExtra("selector_max_image_number", 3).putExtra("selector_min_image_size", 50000)
                        .putExtra("selector_show_camera", false).putStringArrayListExtra("selector_initial_selected_list", new ArrayList<String>())),
                a -> ImagePagerActivity.startImageLocalPagerActivity(a, Arrays.asList("https://media.example/api/media/api/v1/media/getMedia/res-r3"), 0, null),
                a -> a.startActivity(new Intent(a, LoginActivity.class)));

        // The manifest's activities, read through PackageManager with GET_ACTIVITIES. They include
        // screens from libraries such as the image selector. A TreeSet keeps the final comparison
        // sorted, so a mismatch is easy to read.
        Application app = RuntimeEnvironment.getApplication();
        Set<String> declared = new TreeSet<>();
        for (ActivityInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_ACTIVITIES).activities) {
            declared.add(info.name);
        }
        Set<String> shown = new TreeSet<>();
        // MainActivity: the one LoginPresenter opened above (the app opens it once per login).
        if (((ViewGroup) host.findViewById(android.R.id.content)).getChildCount() > 0) shown.add(host.getClass().getName());
        List<String> failed = new ArrayList<>();
        List<ActivityController<? extends Activity>> opened = new ArrayList<>();
        // Each start must produce exactly one new intent, which the next lines read as the screen
        // under test.
        for (Consumer<Activity> start : starts) {
            while (shadowOf(app).getNextStartedActivity() != null) ; // what the screens before started themselves
            // Only the intent is recorded here. The activity itself is created by buildActivity
            // below.
            start.accept(host);
            Intent intent = shadowOf(app).getNextStartedActivity();
            String name = intent.getComponent().getClassName();
            try {
                // Builds the started class with the exact intent, extras included, and setup()
                // takes it through create, start and resume. A class that is not an Activity fails
                // asSubclass and is caught.
                ActivityController<? extends Activity> c = Robolectric.buildActivity(Class.forName(name).asSubclass(Activity.class), intent).setup();
                opened.add(c);
                until(() -> true);
                // A screen counts as shown when its window's content frame has a child.
                ViewGroup content = c.get().findViewById(android.R.id.content);
                // SignInActivity has no layout of its own (getLayoutId() 0) and no caller.
                if (content.getChildCount() > 0 || c.get() instanceof SignInActivity) shown.add(name);
                else failed.add(name + ": no content view");
            } catch (Throwable t) {
                // Catching Throwable records Errors as well as exceptions, and the loop goes on
                // with the next screen.
                failed.add(name + ": " + t);
                t.printStackTrace();
            }
        }
        // Cleanup runs only after every screen has been tried, in the order they were opened.
        for (ActivityController<? extends Activity> c : opened) {
            // The user leaves the live room (as its close button does) rather than shrinking it.
            if (c.get() instanceof LiveStuActivity) ((LiveStuActivity) c.get()).isOnce = true;
            // Each controller is paused, stopped and destroyed, so no screen stays alive after the
            // test.
            c.pause().stop().destroy();
        }
        // Joining the failures into one string makes a failed run print every failing screen and
        // its cause at once.
        assertEquals("", String.join("\n", failed));
        // Fails if a declared screen never showed content, or if a shown screen is missing from
        // the manifest.
        assertEquals(declared, shown);
    }

    /**
     * A classroom step with only its order and id set, which is what the IdsManage session list
     * receives here.
     */
    private static ClassroomSessionInfo session(int displayOrder, String id) {
        ClassroomSessionInfo s = new ClassroomSessionInfo();
        s.displayOrder = displayOrder;
        s.id = id;
        return s;
    }

    /**
     * An activity bean in classroom cls1, step cls1-st1, with activityStatus 1. The discussion and
     * vote screens read it from their start extras.
     */
    private static ClassActInfo act(String id, int type, String name) {
        ClassActInfo a = new ClassActInfo();
        a.id = id;
        a.activityType = type;
        a.activityName = name;
        a.activityStatus = 1;
        a.classroomId = "cls1";
        a.stepId = "cls1-st1";
        return a;
    }
}
