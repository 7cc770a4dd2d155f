package com.taltalio.zjyd_android_student.ui.live.liveActivity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.floatwindow.DoFloatStuUtils;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.StartUtil;

/**
 * Describe:学生直播间
 * <p>
 * The room itself (TRTC video, IM chat, menus) is run by DoFloatStuUtils; this screen only hosts
 * its views. Leaving through a close button sets {@link #isOnce} and tears the session down;
 * shrinking to the float window just finishes the screen and keeps the session running. A tap on
 * the float window starts this screen again with extra "turnbig", which re-attaches the running
 * session to the new screen.
 */
public class LiveStuActivity extends BaseActivity<IBasePresenter> {

    //<editor-fold desc="静态 跳转">
    public static void start(Activity activity, LiveClassInfo liveClassInfo) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveClassInfo", liveClassInfo);
        StartUtil.start(activity, LiveStuActivity.class, bundle);
    }
    //</editor-fold>

    /**
     * Set by DoFloatStuUtils right before finish() when the user really leaves the room (close
     * buttons, live ended); false when the screen only shrinks to the float window.
     */
    public boolean isOnce = false;

    /**
     * A room session set up by this screen and not torn down yet (it survives the screen while
     * the float window shows).
     */
    private static boolean sessionRunning = false;

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_stu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DoFloatStuUtils doFloatStuUtils = DoFloatStuUtils.getInstance();
        if (getIntent().getBooleanExtra("turnbig", false)) {
            if (!sessionRunning) {
                // Nothing to go back to.
                finish();
                return;
            }
            // Back from the float window: the room was entered before it shrank. Leave it and
            // enter again so the video is drawn on this screen's views; the chat is kept.
            doFloatStuUtils.resetRoom();
            doFloatStuUtils.setView(MyApp.getApp(), this);
            doFloatStuUtils.initViews();
            doFloatStuUtils.setWH();
            doFloatStuUtils.setLivingStatus(true);
            doFloatStuUtils.init();
            return;
        }
        LiveClassInfo liveClassInfo = (LiveClassInfo) getIntent().getSerializableExtra("liveClassInfo");
        if (liveClassInfo == null) {
            finish();
            return;
        }
        // Order matters: the room id comes from setData, the TRTC params from setView, the chat
        // list from initMsg; the views must exist before the SDK, the layout and the room start.
        doFloatStuUtils.setData(liveClassInfo);
        doFloatStuUtils.setView(MyApp.getApp(), this);
        doFloatStuUtils.initMsg();
        doFloatStuUtils.initViews();
        doFloatStuUtils.initTRTCSDK();
        sessionRunning = true;
        doFloatStuUtils.setWH();
        // Asks for the IM group and enters the room if the class is already live.
        doFloatStuUtils.init();
    }

    /**
     * Back works like the close button: asks first when the room is entered.
     */
    @Override
    public void onBackPressed() {
        View closeButton = findViewById(R.id.btn_close_before_live);
        if (closeButton != null) {
            closeButton.performClick();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isOnce && sessionRunning) {
            sessionRunning = false;
            DoFloatStuUtils.getInstance().onDestroy();
            DoFloatStuUtils.getInstance().ClearMsgData();
        }
    }
}
