/*
 * Drives a student's live-class screen as one shared instance: it binds the activity's views,
 * joins the class's real-time audio/video room as an audience member through the TRTC managers,
 * and runs the class chat through the V2TIM group messaging SDK. Setup depends on a call order:
 * setData supplies room and teacher, setView builds the room parameters from them, initTRTCSDK
 * creates the managers and logs in to IM, initMsg creates the chat list before initViews hands it
 * to both adapters, and init requests the chat group id. Incoming group texts are JSON with an
 * action and a body. They feed the shared chat list through UIHandler and start or end the room
 * session. WHTag ("APP" or "WEB") picks a portrait or landscape layout and which chat list shows,
 * and in WEB the top and bottom bars auto-hide through mHandler.
 */
package com.taltalio.zjyd_android_student.floatwindow;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.ScreenUtils;
import com.google.gson.Gson;
import com.tencent.imsdk.session.SessionWrapper;
import com.tencent.imsdk.v2.V2TIMCallback;
import com.tencent.imsdk.v2.V2TIMGroupMemberInfo;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMSDKConfig;
import com.tencent.imsdk.v2.V2TIMSDKListener;
import com.tencent.imsdk.v2.V2TIMSendCallback;
import com.tencent.imsdk.v2.V2TIMSimpleMsgListener;
import com.tencent.imsdk.v2.V2TIMUserInfo;
import com.tencent.liteav.demo.trtc.AudioConfig;
import com.tencent.liteav.demo.trtc.ConfigHelper;
import com.tencent.liteav.demo.trtc.TRTCCloudManager;
import com.tencent.liteav.demo.trtc.TRTCCloudManagerListener;
import com.tencent.liteav.demo.trtc.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.TRTCVideoLayoutManager;
import com.tencent.liteav.demo.trtc.VideoConfig;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.tencent.trtc.TRTCStatistics;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android_student.ui.live.GroupId;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.entity.BaseEntity;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.entity.MsgBody;
import com.taltalio.zjyd_android_student.ui.liveroom.TCChatEntity;
import com.taltalio.zjyd_android_student.ui.liveroom.TCChatMsgListAdapter;
import com.taltalio.zjyd_android_student.ui.liveroom.TCChatMsgListAdapterAPP;
import com.taltalio.zjyd_android_student.ui.liveroom.TCUtils;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.ToastManage;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONObject;

/**
 * Acts as click handler, room and view callback target, remote-user view provider and video-layout
 * listener at once, so every callback below reads and writes the same fields.
 */
public class DoFloatStuUtils implements View.OnClickListener, TRTCCloudManagerListener, TRTCCloudManager.IView, TRTCRemoteUserManager.IView, TRTCVideoLayoutManager.IVideoLayoutListener {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile DoFloatStuUtils mSingleton = null;
private LinearLayout input_root;
    private DoFloatStuUtils() {
    }
    /**
     * Creates the instance lazily; the second null check inside the lock stops two racing threads
     * from each creating one. The field-initialised handlers are bound to the looper of whichever
     * thread runs this construction.
     */
    public static DoFloatStuUtils getInstance() {
        if (mSingleton == null) {
            synchronized (DoFloatStuUtils.class) {
                if (mSingleton == null) {
                    mSingleton = new DoFloatStuUtils();
                }
            }
        }
        return mSingleton;

    }

    private ImageView mTuanSmall;
    private ConstraintLayout root;

    private View top_layout;
    private View bottom_layout;
    private ConstraintLayout top;

    private ImageView btnCloseBeforeLive;
    private ImageView btnWwitchPreAfter;
    private Group mLiveAfter;
    private RoundedImageView mHeadIcon;
    private TextView mMemberCount;
    private TextView mBroadcastTime;
    private ListView mLvMessage;
    private ListView mLvMessage_app;
    private EditText et_message;
    private ImageView MsgListShowBtn;
    private  ImageView h_close;
    private String teacherNameh ="";
    private String className = "";
    private TextView teacherName;

    /**
     * Layout mode compared against "APP" and "WEB". Any other value makes setWH do nothing, and
     * UIHandler treats it like APP.
     */
    private String WHTag ="APP";
    //私有变量
    private String groupId;
    /**
     * Read by requestGroupId: if true when the group id arrives, the room is entered right away.
     */
    private boolean isLiving = false;
    private String TAG = "DoFloatStuUtils";

    protected long mCurrentMemberCount = 0L;
    private TCChatMsgListAdapter mChatMsgListAdapter;

    private TCChatMsgListAdapterAPP mChatMsgListAdapter_app;
    private Timer mBroadcastTimer;
    private BroadcastTimerTask mBroadcastTimerTask;
    private Gson gson = new Gson();

    //SDK 相关的对象
    private int mAppScene;
    private TRTCCloud mTRTCCloud;
    private TRTCCloudDef.TRTCParams mTRTCParams;
    /**
     * Created in initTRTCSDK; enterRoom, exitRoom and onDestroy all dereference it, so initTRTCSDK
     * must have run before any of them.
     */
    private TRTCCloudManager mTRTCCloudManager;
    private TRTCRemoteUserManager mTRTCRemoteUserManager;

    //UI 状态相关变量
    private boolean mIsPusherEnter = false;
    /**
     * Set only when onEnterRoom reports success, and cleared by exitRoom and initTRTCSDK; the
     * close buttons use it to decide whether the room must be left before closing.
     */
    private boolean mIsEnterRoom  = false;
    private long mSecond = 0;

    //其他状态标记位
    private int mRoomId = 0;

    //切换角色后需要修改的 UI

    private ImageView mBgImageView;
    private TextView mAnchorLeaveTv;

    private TRTCVideoLayoutManager mTRTCVideoLayout;

    private int mLastDiff = 0;

    /**
     * Assigned by setInputInit or setInputInitH, so a layout must have been applied through setWH
     * before the APP background tap hides the keyboard.
     */
    private InputMethodManager imm;
    /**
     * Target visibility of the top and bottom bars, flipped as soon as a show or hide starts;
     * initTRTCSDK sets it to true.
     */
    private boolean mIsShowMenu;
    /**
     * True while a bar animation runs; showMenu and hideMenu both return early while it is set, so
     * taps during the 500 ms slide are ignored.
     */
    private boolean mIsShowingMenu;
    /**
     * What-code of the delayed message that mHandler turns into a hideMenu call.
     */
    private static final int HIDE_MENU_AFTER_FIVE = 8;

    private MyApp myApp;
    private EditText messageTextView;
    private LiveStuActivity mLiveStuActivity;
    /**
     * Teacher's user id from setData; a QUIT_ROOM from this id leaves the room, and it is passed
     * on to small-window playback.
     */
    private String mMainUserId = "";
    private String mLiveTaskId ="";
   private TCChatEntity entity;

    /**
     * Single backing list shared by both chat adapters; entries are added and trimmed only inside
     * UIHandler.
     */
    private ArrayList<TCChatEntity> mArrayListChatEntity;
    private Handler mMainHandler;
    /**
     * Only group text messages are acted on; the other callbacks just call through to the base
     * class.
     */
    private V2TIMSimpleMsgListener mV2TIMSimpleMsgListener = new V2TIMSimpleMsgListener() {
        @Override
        public void onRecvC2CTextMessage(String msgID, V2TIMUserInfo sender, String text) {
            super.onRecvC2CTextMessage(msgID, sender, text);
        }
        @Override
        public void onRecvC2CCustomMessage(String msgID, V2TIMUserInfo sender, byte[] customData) {
            super.onRecvC2CCustomMessage(msgID, sender, customData);
        }
        @Override
        public void onRecvGroupTextMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, String text) {
            // Each group text should be a JSON object with string fields action and body; the
            // action selects a chat entry, room entry or exit, or removal of a screen share.
            super.onRecvGroupTextMessage(msgID, groupID, sender, text);
            Log.e(TAG, text);
            // If reading "action" fails, action stays empty and no branch below matches, so the
            // message is ignored after the stack trace is printed.
            String action = "";
            String body = "";
            try {
                JSONObject json = new JSONObject(text);
                action = json.getString("action");
                body = json.getString("body");
            } catch (Exception e) {
                e.printStackTrace();
            }
            // TEXT carries a MsgBody in the shape fixMsg produces; its sender name and text become
            // a type-0 chat entry.
            if (action.equals("TEXT")) {
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName(msgBody.user.humanName);
                entity.setContent(msgBody.text);
                entity.setType(0);
                notifyMsg(entity);
            } else if (action.equals("JOIN_ROOM")) {
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName("系统提示");
                entity.setContent(msgBody.user.humanName + "加入直播");
                entity.setType(1);
                notifyMsg(entity);

            } else if (action.equals("QUIT_ROOM")) {
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                TCChatEntity entity = new TCChatEntity();
                entity.setSenderName("系统提示");
                entity.setContent(msgBody.user.humanName + "离开直播");
                entity.setType(2);
                notifyMsg(entity);
                // When the departing member is the teacher from setData, the viewer leaves the
                // media room too; the activity stays open.
                if (msgBody.user.id.equals(mMainUserId)) {
                    exitRoom();
                }

            } else if (action.equals("LIVE_BEGIN")) {
                // The body's text picks the layout, and setWH reruns only on a real change:
                // current "APP" with text "WEB" switches to landscape, while any other text keeps
                // the current layout. The room is entered in every case.
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                if (msgBody.text.equals("APP")){
                    if (!WHTag.equals("APP")){
                        WHTag = "APP";
                        setWH();
                    }
                }else if(msgBody.text.equals("WEB")) {
                    if (!WHTag.equals("WEB")){
                        WHTag = "WEB";
                        setWH();
                    }
                }
                enterRoom();
            } else if (action.equals("LIVE_END")) {
                // Normal and forced end are handled the same way: set the activity's isOnce flag,
                // leave the room and close the activity.
                ToastManage.show("该直播已结束");
                mLiveStuActivity.isOnce = true;
                exitRoom();
                mLiveStuActivity.finish();
            } else if (action.equals("LIVE_FORCE_END")) {
                ToastManage.show("该直播已结束");
                mLiveStuActivity.isOnce = true;
                exitRoom();
                mLiveStuActivity.finish();

            } else if (action.equals("SHARE_END")) {
                // A finished screen share removes the sharer from the remote-user manager and
                // returns both its main-stream and sub-stream views to the layout.
                MsgBody msgBody = new Gson().fromJson(body, MsgBody.class);
                //移除屏幕共享的画面
                mTRTCRemoteUserManager.removeRemoteUser(msgBody.user.id);
                mTRTCVideoLayout.recyclerCloudViewView(msgBody.user.id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
                mTRTCVideoLayout.recyclerCloudViewView(msgBody.user.id, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);

            }

        }
        @Override
        public void onRecvGroupCustomMessage(String msgID, String groupID, V2TIMGroupMemberInfo sender, byte[] customData) {
            super.onRecvGroupCustomMessage(msgID, groupID, sender, customData);

        }

    };


    /**
     * Must run before setView, which copies mRoomId into the room parameters. roomId goes through
     * Integer.parseInt, so a non-numeric id throws NumberFormatException.
     */
    public void setData(LiveClassInfo liveClassInfo) {
        mRoomId = Integer.parseInt(liveClassInfo.roomId);
        mLiveTaskId = liveClassInfo.id;
        mMainUserId = liveClassInfo.teacherId;
        teacherNameh = liveClassInfo.teacherName;
        className = liveClassInfo.taskName;
    }
    public String getTeacherName() {
        return teacherNameh;
    }

    public String getClassName() {
        return className;
    }

    public void setWHTag(String WHTag) {
        this.WHTag = WHTag;
    }

    public String getWHTag() {
        return WHTag;
    }

    public void setLivingStatus(boolean living) {
        isLiving = living;
    }

    public boolean getLivingStatus() {
        return isLiving;
    }

    /**
     * Builds audience-role room parameters for the live scene from the signed-in user's id and the
     * current mRoomId. initTRTCSDK and initViews both read mTRTCParams, so this must run before
     * them.
     */
    public void setView(MyApp myApp,LiveStuActivity mLiveStuActivity) {
            this.myApp = myApp;
        this.mLiveStuActivity = mLiveStuActivity;
        mAppScene = TRTCCloudDef.TRTC_APP_SCENE_LIVE;
        mTRTCParams = new TRTCCloudDef.TRTCParams(GenerateTestUserSig.SDKAPPID, UserManage.getInstance().getUser().userId, GenerateTestUserSig.userSign, mRoomId, "", "");
        mTRTCParams.role = TRTCCloudDef.TRTCRoleAudience;
    }



    /**
     * Leaves the room the same way exitRoom does; the managers stay alive, so a later enterRoom
     * can reuse them.
     */
    public void resetRoom() {
        exitRoom();

    }

    /**
     * Needs initViews to have bound the counters. The group id request it starts can also enter
     * the room when the living flag is set.
     */
    public void init() {
        mMemberCount.setText(String.valueOf(0));
        mBroadcastTime.setText(String.format(Locale.US, "%s", "00:00:00"));
        requestGroupId();
    }


    /**
     * APP gives a portrait screen with the bottom input bar and the app-style chat list. WEB gives
     * a landscape screen whose top and bottom bars show now and hide after 5000 ms. It reads the
     * mode through getInstance, which is this same object.
     */
    public void setWH() {
        if (DoFloatStuUtils.getInstance().getWHTag().equals("APP")) {
            mLiveStuActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            top.setVisibility(View.VISIBLE);
            top_layout.setVisibility(View.GONE);
            bottom_layout.setVisibility(View.GONE);
            btnWwitchPreAfter.setVisibility(View.GONE);
            input_root.setVisibility(View.VISIBLE);
            // setInputInit binds messageTextView and assigns imm; the clearFocus call right after
            // and later background taps depend on both.
            setInputInit();
            messageTextView.clearFocus();
            mLvMessage.setVisibility(View.GONE);
            mLvMessage_app.setVisibility(View.VISIBLE);

        } else if (DoFloatStuUtils.getInstance().getWHTag().equals("WEB")) {
            mLiveStuActivity.setRequestedOrientation(android.content.pm.ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
            top_layout.setVisibility(View.VISIBLE);
            bottom_layout.setVisibility(View.VISIBLE);
            Log.e("UUU", "准备开始发送隐藏消息");
            // Removing any pending hide first makes the 5 s countdown start from this call, so an
            // older message cannot fire early.
            mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
            mHandler.sendEmptyMessageDelayed(HIDE_MENU_AFTER_FIVE, 5000);
            Log.e("UUU", "发送完毕隐藏消息");
            btnWwitchPreAfter.setVisibility(View.INVISIBLE);
            top.setVisibility(View.GONE);
            input_root.setVisibility(View.GONE);
            teacherName.setText(teacherNameh);
            // In landscape, sending happens from the in-bar et_message box instead.
            setInputInitH(et_message);
            et_message.clearFocus();
            mLvMessage.setVisibility(View.VISIBLE);
            mLvMessage_app.setVisibility(View.GONE);
        }
    }


    /**
     * Sets up local media by role before joining. With the audience role from setView, the else
     * branch runs and turns off video, audio and publishing in the shared config. System volume
     * type and ear monitoring are applied on every call.
     */
    public void enterRoom() {
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        mTRTCCloudManager.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeAuto);
        //主播需要打开本地预览和声音
        if (mTRTCParams.role == TRTCCloudDef.TRTCRoleAnchor) {
            startLocalPreview();

            videoConfig.setEnableVideo(true);
            videoConfig.setPublishVideo(true);
            mTRTCCloudManager.startLocalAudio();
            audioConfig.setEnableAudio(true);

        } else {
            videoConfig.setEnableVideo(false);
            audioConfig.setEnableAudio(false);

            videoConfig.setPublishVideo(false);
        }
        mTRTCCloudManager.enableEarMonitoring(audioConfig.isEnableEarMonitoring());
        mTRTCCloudManager.enterRoom();
    }


    /**
     * Also stops the local preview and cancels a pending bar hide. Removing the IM listener means
     * group messages, including a later LIVE_BEGIN, stop arriving until setListener adds it again.
     */
    private void exitRoom() {
        mIsEnterRoom = false;
        stopLocalPreview();
        mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);

        V2TIMManager.getInstance().removeSimpleMsgListener(mV2TIMSimpleMsgListener);
        mTRTCCloudManager.exitRoom();
    }


    /**
     * Must run before initViews, which hands this list to both chat adapters.
     */
    public void initMsg() {
        mArrayListChatEntity = new ArrayList<TCChatEntity>();
    }

    /**
     * Requires setView first, since it uses mLiveStuActivity, myApp and mTRTCParams. It looks up
     * every view, wires both chat lists to the one backing list, tags the video layout with the
     * local user id, and then installs the listeners.
     */
    public void initViews() {
input_root=  mLiveStuActivity.findViewById(R.id.input_root);
        mTuanSmall =  mLiveStuActivity.findViewById(R.id.ib_turn_small);
        root =  mLiveStuActivity.findViewById(R.id.cl_anchor);

        top_layout =  mLiveStuActivity.findViewById(R.id.top_layout);
        bottom_layout =  mLiveStuActivity.findViewById(R.id.bottom_layout);

        btnCloseBeforeLive =  mLiveStuActivity.findViewById(R.id.btn_close_before_live);
        btnWwitchPreAfter =  mLiveStuActivity.findViewById(R.id.btn_switch_pre_after);
        mLiveAfter =  mLiveStuActivity.findViewById(R.id.after_live);
        mHeadIcon =  mLiveStuActivity.findViewById(R.id.anchor_iv_head_icon);
        top =  mLiveStuActivity.findViewById(R.id.top);
        mMemberCount =  mLiveStuActivity.findViewById(R.id.anchor_tv_member_counts);
        mBroadcastTime =  mLiveStuActivity.findViewById(R.id.anchor_tv_broadcasting_time);

        mLvMessage = (ListView)  mLiveStuActivity.findViewById(R.id.im_msg_listview);
        mChatMsgListAdapter = new TCChatMsgListAdapter(myApp, mLvMessage, mArrayListChatEntity);
        mLvMessage.setAdapter(mChatMsgListAdapter);

        mLvMessage_app = (ListView) mLiveStuActivity.findViewById(R.id.im_msg_listview_app);
        mChatMsgListAdapter_app = new TCChatMsgListAdapterAPP(myApp, mLvMessage_app, mArrayListChatEntity);
        mLvMessage_app.setAdapter(mChatMsgListAdapter_app);

        et_message =  mLiveStuActivity.findViewById(R.id.et_message);
        MsgListShowBtn =  mLiveStuActivity.findViewById(R.id.iv_send);
        h_close =  mLiveStuActivity.findViewById(R.id.ib_close);

        teacherName =  mLiveStuActivity.findViewById(R.id.tv_teacher);

        mTRTCVideoLayout =  mLiveStuActivity.findViewById(R.id.trtc_video_view_layout);


        mTRTCVideoLayout.setMySelfUserId(mTRTCParams.userId);





        setListener();
        mMainHandler = new Handler();

    }
    /**
     * Empties the shared chat list without notifying either adapter; the next UIHandler update
     * refreshes the visible list.
     */
    public void  ClearMsgData(){
        if (mArrayListChatEntity!=null){
            mArrayListChatEntity.clear();
        }
    }
    //处理所有点击事件
    public void setListener() {

        // Focusing the landscape input shows the bars and cancels the pending auto-hide, so they
        // stay up while the user types.
        et_message.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus == true) {
                    showMenu();
                    mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
                }
            }
        });
        // The no-double-click listener handles the close, switch, small-window and chat-toggle
        // buttons; the root view and the landscape close icon use plain onClick.
        mTuanSmall.setOnClickListener(onNoDoubleClickListener);

        MsgListShowBtn.setOnClickListener(onNoDoubleClickListener);
        root.setOnClickListener(this);
        mTRTCVideoLayout.setIVideoLayoutListener(this);
        h_close.setOnClickListener(this);

       btnCloseBeforeLive.setOnClickListener(onNoDoubleClickListener);
       btnWwitchPreAfter.setOnClickListener(onNoDoubleClickListener);
        // Registers the group message listener that exitRoom later removes.
        V2TIMManager.getInstance().addSimpleMsgListener(mV2TIMSimpleMsgListener);
    }
    /**
     * Needs myApp and mTRTCParams from setView. It wraps the shared TRTCCloud in the room and
     * remote-user managers and registers this object for their callbacks. It then resets the room
     * and menu flags and clears groupId, so any send before the group id arrives uses an empty id,
     * and finally logs in to IM.
     */
    public void initTRTCSDK() {
        Log.e(TAG, "enter initTRTCSDK ");
        mTRTCCloud = TRTCCloud.sharedInstance(myApp);

        mTRTCCloudManager = new TRTCCloudManager(myApp, mTRTCCloud, mTRTCParams, mAppScene);
        mTRTCCloudManager.setViewListener(this);
        mTRTCCloudManager.setTRTCListener(this);
        mTRTCCloudManager.initTRTCManager(false, true, true);
        mTRTCCloudManager.setSystemVolumeType(TRTCCloudDef.TRTCSystemVolumeTypeAuto);
        mTRTCRemoteUserManager = new TRTCRemoteUserManager(mTRTCCloud, this, false);
        mTRTCRemoteUserManager.setMixUserId(mTRTCParams.userId);
        mIsEnterRoom = false;
        isFront = true;
        groupId = "";
        mIsShowMenu = true;
        loginIM();
    }

    //IM登录
    private void loginIM() {
        // The SDK is initialised only in the app's main process, but login runs in any process;
        // all connection and login results go only to the log.
        if (SessionWrapper.isMainProcess(myApp)) {
            V2TIMSDKConfig config = new V2TIMSDKConfig();
            config.setLogLevel(V2TIMSDKConfig.V2TIM_LOG_INFO);
            V2TIMManager.getInstance().initSDK(myApp, GenerateTestUserSig.SDKAPPID, config, new V2TIMSDKListener() {
                @Override
                public void onConnecting() {
                    Log.e(TAG, "正在连接到腾讯云服务器");

                }

                @Override
                public void onConnectSuccess() {
                    Log.e(TAG, "已经成功连接到腾讯云服务器");
                }

                @Override
                public void onConnectFailed(int code, String error) {
                    Log.e(TAG, "连接腾讯云服务器失败");

                }

            });
        }
        // The same signature value used in the room parameters also signs the IM login.
        String userId = UserManage.getInstance().getUser().userId;
        String userSign = GenerateTestUserSig.userSign;
        Log.e("Login", "login: " + userId);
        V2TIMManager.getInstance().login(userId, userSign, new V2TIMCallback() {
            @Override
            public void onError(int code, String desc) {
             Log.e(TAG, "登录IM失败");

            }
            @Override
            public void onSuccess() {
               Log.e(TAG, "登录IM成功");
            }
        });
    }


    /**
     * A background tap in APP mode hides the soft keyboard. In WEB mode it toggles the bars, and
     * showing them schedules a hide 5 s later.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.cl_anchor:
                if (getWHTag().equals("APP")){
                    imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                }
                if (getWHTag().equals("WEB")) {
                    if (mIsShowMenu) {
                        hideMenu();
                        mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
                    } else {
                        showMenu();
                        mHandler.sendEmptyMessageDelayed(HIDE_MENU_AFTER_FIVE, 5 * 1000);
                    }
                }

                break;
            case R.id.ib_close:
                // Both branches mark isOnce, log out of IM with the result ignored, and close the
                // activity; only a session that actually entered the room calls exitRoom first.
                if (!mIsEnterRoom) {

                    mLiveStuActivity.isOnce = true;
                    V2TIMManager.getInstance().logout(new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {

                        }
                        @Override
                        public void onSuccess() {

                        }
                    });
                    mLiveStuActivity.finish();
                } else {
                    mLiveStuActivity.isOnce = true;
                    exitRoom();
                    V2TIMManager.getInstance().logout(new V2TIMCallback() {
                        @Override
                        public void onError(int code, String desc) {

                        }
                        @Override
                        public void onSuccess() {

                        }
                    });
                    mLiveStuActivity.finish();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Leaves the room, then releases both managers. The shared TRTCCloud is destroyed only for the
     * live scene, which is the scene setView sets.
     */
    public void onDestroy() {
        exitRoom();
        mTRTCCloudManager.destroy();
        mTRTCRemoteUserManager.destroy();
        if (mAppScene == TRTCCloudDef.TRTC_APP_SCENE_LIVE) {
            TRTCCloud.destroySharedInstance();
        }
    }


    private void switchRole() {
        AudioConfig audioConfig = ConfigHelper.getInstance().getAudioConfig();
        VideoConfig videoConfig = ConfigHelper.getInstance().getVideoConfig();
        int newRole = mTRTCCloudManager.switchRole();
        //房间里切换角色 UI 要跟着切换
        if (newRole == TRTCCloudDef.TRTCRoleAnchor) {
            startLocalPreview();
            videoConfig.setEnableVideo(true);
            videoConfig.setPublishVideo(true);

            mTRTCCloudManager.startLocalAudio();
            audioConfig.setEnableAudio(true);

        } else {
            stopLocalPreview();
            videoConfig.setEnableVideo(false);
            videoConfig.setPublishVideo(false);
            mTRTCCloudManager.stopLocalAudio();
            audioConfig.setEnableAudio(false);
        }
    }

    /**
     * Allocates the local user's main-stream view from the layout and passes it to the manager
     * before the preview starts, so the preview has a surface to draw on.
     */
    private void startLocalPreview() {
        TXCloudVideoView localVideoView = mTRTCVideoLayout.allocCloudVideoView(mTRTCParams.userId,
                TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCCloudManager.setLocalPreviewView(localVideoView);
        mTRTCCloudManager.startLocalPreview();
    }

    /**
     * Stops capture first, then gives the local view back to the layout; exitRoom calls this even
     * for an audience member.
     */
    private void stopLocalPreview() {
        mTRTCCloudManager.stopLocalPreview();
        mTRTCVideoLayout.recyclerCloudViewView(mTRTCParams.userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);

    }


    /**
     * Shows the loading overlay, then reads back the drawable just set as an AnimationDrawable and
     * starts it.
     */
    private void startLinkMicLoading() {
        FrameLayout loadingViewContainer =  mLiveStuActivity.findViewById(R.id.trtc_fl_link_loading);
        loadingViewContainer.setVisibility(View.VISIBLE);
        ImageView imageView =  mLiveStuActivity.findViewById(R.id.trtc_iv_link_loading);
        imageView.setImageResource(R.drawable.trtc_linkmic_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.start();
        }
    }


    private void stopLinkMicLoading() {
        FrameLayout loadingViewContainer =  mLiveStuActivity.findViewById(R.id.trtc_fl_link_loading);
        loadingViewContainer.setVisibility(View.GONE);
        ImageView imageView =  mLiveStuActivity.findViewById(R.id.trtc_iv_link_loading);
        AnimationDrawable animationDrawable = (AnimationDrawable) imageView.getDrawable();
        if (animationDrawable != null) {
            animationDrawable.stop();
        }
    }

    /**
     * When a stream becomes available, it reuses the user's existing view for that stream type or
     * allocates one, then binds it in the remote-user manager. If allocation returns null, nothing
     * is bound. When a stream goes away, only a sub-stream view is recycled; the main stream keeps
     * its view and gets its video status updated below.
     */
    private void onVideoChange(String userId, int streamType, boolean available) {
        if (available) {
            TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
            if (videoView == null) {
                videoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
            }
            if (videoView != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, videoView);
            }
        } else {
            mTRTCRemoteUserManager.remoteUserVideoUnavailable(userId, streamType);
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB) {
                mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
            }
        }
        if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {
            mTRTCVideoLayout.updateVideoStatus(userId, available);
        }

    }
    /**
     * A non-negative result counts as success: the small-window button appears, and in APP mode
     * the switch button too. A negative result shows a toast, leaves the room and closes the
     * activity.
     */
    @Override
    public void onEnterRoom(long result) {
        if (result >= 0) {
            mIsEnterRoom = true;
            mTuanSmall.setVisibility(View.VISIBLE);
            if (getWHTag().equals("APP")){
                btnWwitchPreAfter.setVisibility(View.VISIBLE);
            }
        } else {
            ToastManage.show("加入房间失败");
            exitRoom();
            mLiveStuActivity.finish();
        }

    }
    /**
     * Any room error is treated as a failed join: log out of IM without a callback, leave the room
     * and close the activity.
     */
    @Override
    public void onError(int errorCode, String errorMsg, Bundle extraInfo) {
        ToastManage.show("加入房间失败");
        V2TIMManager.getInstance().logout(null);
        exitRoom();
        mLiveStuActivity.finish();
    }
    @Override
    public void onExitRoom(int reason) {

    }
    @Override
    public void onRemoteUserEnterRoom(String userId) {

    }
    /**
     * Drops the user from the remote-user manager and recycles both of its stream views, the same
     * cleanup as SHARE_END.
     */
    @Override
    public void onRemoteUserLeaveRoom(String userId, int reason) {
        mTRTCRemoteUserManager.removeRemoteUser(userId);

        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG);
        mTRTCVideoLayout.recyclerCloudViewView(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB);
    }

    /**
     * Main-stream changes go through onVideoChange, which also updates the user's video status in
     * the layout.
     */
    @Override
    public void onUserVideoAvailable(String userId, boolean available) {
        if (userId.contains("_")) {
            onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);
        } else {
            onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG, available);
        }

    }
    /**
     * Sub-stream changes go through onVideoChange; their views are recycled when the stream stops.
     */
    @Override
    public void onUserSubStreamAvailable(String userId, boolean available) {
        onVideoChange(userId, TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_SUB, available);
    }

    @Override
    public void onFirstVideoFrame(String userId, int streamType, int width, int height) {
        Log.i(TAG, "onFirstVideoFrame: userId = " + userId + " streamType = " + streamType + " width = " + width + " height = " + height);
    }

    /**
     * Pushes each reported user's volume to the layout; totalVolume is not used.
     */
    @Override
    public void onUserVoiceVolume(ArrayList<TRTCCloudDef.TRTCVolumeInfo> userVolumes, int totalVolume) {
        for (int i = 0; i < userVolumes.size(); i++) {
            mTRTCVideoLayout.updateAudioVolume(userVolumes.get(i).userId, userVolumes.get(i).volume);
        }

    }
    //网络质量更新
    @Override
    public void onNetworkQuality(TRTCCloudDef.TRTCQuality trtcQuality, ArrayList<TRTCCloudDef.TRTCQuality> arrayList) {

        // The first argument is the local quality and the list holds remote users; all of them are
        // shown in the layout.
        mTRTCVideoLayout.updateNetworkQuality(trtcQuality.userId, trtcQuality.quality);
        for (TRTCCloudDef.TRTCQuality item : arrayList) {
            mTRTCVideoLayout.updateNetworkQuality(item.userId, item.quality);
        }
        // Only remote entries are checked, and the loop stops at the first quality of 4, 5 or 6,
        // so at most one toast appears per callback.
        for (TRTCCloudDef.TRTCQuality item : arrayList) {
            if (item.quality == 4 || item.quality == 5 || item.quality == 6) {
                ToastManage.show("当前网络状况不佳");
                break;
            }
        }
    }
    @Override
    public void onRecvCustomCmdMsg(String userId, int cmdID, int seq, byte[] message) {
    }
    @Override
    public void onRecvSEIMsg(String userId, byte[] data) {
    }
    @Override
    public void onSnapshotLocalView(Bitmap image) {
    }
    @Override
    public void onSnapshotRemoteView(Bitmap image) {
    }
    @Override
    public void onClickItemFill(String userId, int streamType, boolean enableFill) {

    }
    @Override
    public void onClickItemMuteAudio(String userId, boolean mute) {

    }
    @Override
    public void onClickItemMuteVideo(String userId, int streamType, boolean mute) {
    }
    @Override
    public void onClickItemMuteInSpeakerAudio(String userId, boolean mute) {

    }
    @Override
    public void onConnectionLost() {
        ToastManage.show("您已与直播服务器失去连接，正在进行重连");
    }
    @Override
    public void onConnectionRecovery() {
        ToastManage.show("您已与直播服务器恢复连接");
    }
    @Override
    public void onAudioEffectFinished(int effectId, int code) {
        ToastManage.show("effect id = " + effectId + " 播放结束 code = " + code);
    }
    /**
     * Shows or hides every volume bar in the layout to match whether volume evaluation is on.
     */
    @Override
    public void onAudioVolumeEvaluationChange(boolean isChanged) {
        if (isChanged) {
            mTRTCVideoLayout.showAllAudioVolumeProgressBar();
        } else {
            mTRTCVideoLayout.hideAllAudioVolumeProgressBar();
        }
    }
    @Override
    public void onConnectOtherRoom(String userId, int errorCode, String errorMsg) {

    }
    @Override
    public void onDisConnectOtherRoom(int errorCode, String errorMsg) {

    }
    @Override
    public void onStatistics(TRTCStatistics statis) {
    }


    @Override
    public void onStartLinkMic() {
        startLinkMicLoading();
    }
    @Override
    public void onMuteLocalAudio(boolean mute) {
    }
    /**
     * Local video counts as available exactly when it is not muted.
     */
    @Override
    public void onMuteLocalVideo(boolean mute) {
        mTRTCVideoLayout.updateVideoStatus(mTRTCParams.userId, !mute);
    }
    /**
     * Find-or-allocate, like onVideoChange, so the manager gets the same view for a user and
     * stream type while it stays allocated; it can still return null if allocation fails.
     */
    @Override
    public TXCloudVideoView getRemoteUserViewById(String userId, int streamType) {
        TXCloudVideoView videoView = mTRTCVideoLayout.findCloudViewView(userId, streamType);
        if (videoView == null) {
            videoView = mTRTCVideoLayout.allocCloudVideoView(userId, streamType);
        }
        return videoView;
    }
    @Override
    public void onRemoteViewStatusUpdate(String userId, boolean isVisible) {
        mTRTCVideoLayout.updateVideoStatus(userId, isVisible);
    }
    @Override
    public void onUserAudioAvailable(String userId, boolean available) {
    }

    /**
     * Slides the bottom bar up from its measured height and the top bar down from minus its
     * height, both over 500 ms. Only the end of the bottom animation clears mIsShowingMenu and
     * reveals the landscape chat list.
     */
    private void showMenu() {
        if (mIsShowMenu || mIsShowingMenu) {
            return;
        }
        mIsShowingMenu = true;
        mIsShowMenu = true;

        // For a bottom bar measured at 120 px, drawing starts 120 px below its place and ends at
        // offset 0, with fill-after keeping the final position.
        TranslateAnimation taBottom = new TranslateAnimation(0, 0, bottom_layout.getMeasuredHeight(), 0);
        taBottom.setDuration(500);
        taBottom.setFillAfter(true);
        taBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                bottom_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottom_layout.clearAnimation();
                mLvMessage.setVisibility(View.VISIBLE);
                mIsShowingMenu = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottom_layout.startAnimation(taBottom);

        TranslateAnimation taTop = new TranslateAnimation(0, 0, -top_layout.getMeasuredHeight(), 0);
        taTop.setDuration(500);
        taTop.setFillAfter(true);
        taTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {

                top_layout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                top_layout.clearAnimation();
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });

        top_layout.startAnimation(taTop);
    }

    /**
     * Mirrors showMenu: both bars slide out by their measured heights over 500 ms and are set GONE
     * when their animations end. The end of the bottom animation also hides the landscape chat
     * list and clears the in-flight flag.
     */
    private void hideMenu() {
        if (!mIsShowMenu || mIsShowingMenu) {
            return;
        }
        mIsShowingMenu = true;
        mIsShowMenu = false;

        TranslateAnimation taBottom = new TranslateAnimation(0, 0, 0, bottom_layout.getMeasuredHeight());
        taBottom.setDuration(500);
        taBottom.setFillAfter(false);
        taBottom.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                bottom_layout.clearAnimation();
                bottom_layout.setVisibility(View.GONE);
                mLvMessage.setVisibility(View.GONE);
                mIsShowingMenu = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        bottom_layout.startAnimation(taBottom);

        TranslateAnimation taTop = new TranslateAnimation(0, 0, 0, -top_layout.getMeasuredHeight());
        taTop.setDuration(500);
        taTop.setFillAfter(true);
        taTop.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                top_layout.clearAnimation();
                top_layout.setVisibility(View.GONE);

            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        top_layout.startAnimation(taTop);
    }

    /**
     * A tap on the video area: APP mode only shows the app chat list, while WEB mode toggles the
     * bars and restarts the 5 s auto-hide when it shows them.
     */
    @Override
    public void onBigClick() {

        if (getWHTag().equals("APP")){
            mLvMessage_app.setVisibility(View.VISIBLE);
        }
        if (getWHTag().equals("WEB")){
            if (mIsShowMenu) {
                hideMenu();
                mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
            } else {
                showMenu();
                mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
                mHandler.sendEmptyMessageDelayed(HIDE_MENU_AFTER_FIVE, 5 * 1000);
            }

        }

    }

    /**
     * Shows the bars, which does nothing if they are already shown or animating, and restarts the
     * 5 s hide countdown either way.
     */
    public void resetMenu() {

        showMenu();
        mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
        mHandler.sendEmptyMessageDelayed(HIDE_MENU_AFTER_FIVE, 5 * 1000);
    }

    private boolean isFront = true;

    private OnNoDoubleClickListener onNoDoubleClickListener = new OnNoDoubleClickListener() {
        @Override
        public void onNoDoubleClick(View view) {
            switch (view.getId()) {
                // Before the room is entered, the screen closes at once. After entry, a
                // confirmation dialog must be accepted, and only then are the room and IM session
                // left.
                case R.id.btn_close_before_live: {
                  if (! mIsEnterRoom) {
                      mLiveStuActivity.isOnce = true;
                      V2TIMManager.getInstance().logout(null);
                      mLiveStuActivity.finish();
                  }else {
                      new DialogHint().setMsg("是否退出当前直播").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                          @Override
                          public void onConfirm(DialogHint dialogHint) {



                              mLiveStuActivity.isOnce = true;
                              exitRoom();
                              V2TIMManager.getInstance().logout(null);

                              mLiveStuActivity.finish();

                          }

                          @Override
                          public void onCancel(DialogHint dialogHint) {

                          }
                      }).show( mLiveStuActivity.getSupportFragmentManager(), "");
                  }

                }
                break;
                // Closes this activity and hands the remote-user manager and the TRTCCloud
                // instance to the app, which plays the teacher's stream in a small window in the
                // current layout mode; the room is not left here.
                case R.id.btn_switch_pre_after:
                    mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
                    mLiveStuActivity.finish();
                    myApp.upDateSmallViewHWPosition(getWHTag());
                    myApp.startPlay(getWHTag(), mMainUserId, 0,mTRTCRemoteUserManager, mTRTCCloud);


                    break;
                // Same hand-off to the app as the switch button.
                case R.id.ib_turn_small:

                    mHandler.removeMessages(HIDE_MENU_AFTER_FIVE);
                    mLiveStuActivity.finish();
                    myApp.upDateSmallViewHWPosition(getWHTag());
                    myApp.startPlay(getWHTag(), mMainUserId, 0,mTRTCRemoteUserManager, mTRTCCloud);
                    break;
                // Toggles the landscape chat list; text is sent from the keyboard action, not from
                // this button.
                case R.id.iv_send:
                    if (mLvMessage.getVisibility()==View.VISIBLE){
                        mLvMessage.setVisibility(View.GONE);
                    }else {
                        mLvMessage.setVisibility(View.VISIBLE);
                    }

                    break;
                default:
                    break;
            }
        }
    };


    //组装消息体
    public String fixMsg(String action, String msg) {
        // Builds the action/body/user JSON that onRecvGroupTextMessage parses, filled with the
        // signed-in user's name, id and portrait id; for example, action "TEXT" with msg "hi"
        // produces an object whose action is TEXT and whose body text is hi.
        BaseEntity baseEntity = new BaseEntity<>();
        baseEntity.action = action;
        MsgBody msgBody = new MsgBody();
        msgBody.text = msg;
        MsgBody.UserBean userBean = new MsgBody.UserBean();
        userBean.humanName = EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().humanName);
        userBean.id = EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().userId);
        userBean.portraitId = EmptyUtils.isEmptyToString(UserManage.getInstance().getUser().portraitId);
        msgBody.user = userBean;
        baseEntity.body = msgBody;
        return gson.toJson(baseEntity);

    }


    /**
     * Posts the entry to UIHandler as message 0, so the shared list and its adapters change only
     * on that handler's thread.
     */
    private void notifyMsg(final TCChatEntity entity) {
        this.entity = entity;
        UIHandler.obtainMessage(0, entity).sendToTarget();

    }



    //接管文本输入
    public void onTextSend(final String msg, boolean praise) {
        // Empty text is dropped silently. The limit counts UTF-8 bytes, not characters: 50 ASCII
        // letters (50 bytes) pass, but 60 Chinese characters at 3 bytes each (180 bytes) get a
        // toast and are not sent.
        if (msg.length() == 0)
            return;
        if (msg.getBytes(StandardCharsets.UTF_8).length > 160) {
            ToastManage.show("请输入内容");
        } else {
            // The sender's own entry appears in the list at once, before the send completes; a
            // failed send only shows a toast and leaves the entry in place.
            final TCChatEntity entity = new TCChatEntity();
            entity.setSenderName("我");
            entity.setContent(msg);
            entity.setType(0);
            notifyMsg(entity);
            // Schedules a bar hide 5 s later without removing an earlier pending one.
            mHandler.sendEmptyMessageDelayed(HIDE_MENU_AFTER_FIVE, 5 * 1000);
            sendGroupMessage(fixMsg("TEXT", msg));
        }
    }


    /**
     * Asks the live API for the chat group of this task and room, with userMark sent as "1". On
     * success, it stores the id for sendGroupMessage and enters the room if setLivingStatus(true)
     * was called earlier. On failure, it only shows the returned error text.
     */
    private void requestGroupId() {
        Map<String, Object> map = new HashMap<>();
        map.put("liveTaskId", mLiveTaskId);
        map.put("roomId", mRoomId);
        map.put("userMark", "1");

        getGroupId(mLiveStuActivity, null, map, new OnNetWorkResponse<GroupId>() {
            @Override
            public void onSuccess(GroupId groupId1) {
                groupId = groupId1.groupId;
                if (getLivingStatus()) {
                    enterRoom();
                }
            }

            @Override
            public void onError(Throwable e, int code, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }
    /**
     * Passes the request map, lifecycle owner, optional dialog (null from requestGroupId) and
     * callback straight to Api.requestWithResponse.
     */
    public void getGroupId(LifecycleOwner lifecycleOwner, Dialog dialog,
                           Map<String, Object> requestMap, OnNetWorkResponse<GroupId> onNetWorkResponse) {

        Api.requestWithResponse(ApiManage.getLiveApi().getGroupId(requestMap), lifecycleOwner, dialog, onNetWorkResponse);
    }


    //发送群消息
    private void sendGroupMessage(String msg) {
        // Sends at high priority to whatever groupId holds at the time; only a successful send
        // clears the landscape input box from here.
        V2TIMManager.getInstance().sendGroupTextMessage(msg, groupId, V2TIMMessage.V2TIM_PRIORITY_HIGH, new V2TIMSendCallback<V2TIMMessage>() {
            @Override
            public void onProgress(int progress) {

            }
            @Override
            public void onError(int code, String desc) {
                ToastManage.show("消息发送失败");

            }
            @Override
            public void onSuccess(V2TIMMessage v2TIMMessage) {
                et_message.setText("");
            }

        });


    }


    private void startTimer() {
        if (mBroadcastTimer == null) {
            mBroadcastTimer = new Timer(true);
            mBroadcastTimerTask = new BroadcastTimerTask();
            mBroadcastTimer.schedule(mBroadcastTimerTask, 1000, 1000);
        }
    }

    public class BroadcastTimerTask extends TimerTask {
        @Override
        public void run() {
            ++mSecond;
            UIHandler.sendEmptyMessage(1);
        }
    }
    /**
     * Writes the formatted time only when the floating window's x position equals four times the
     * screen width; at any other position the label keeps its old text.
     */
    public void onBroadcasterTimeUpdate(long time) {
        if (FloatWindow.get().getX() == ScreenUtils.getScreenWidth() * 4.0F) {
            mBroadcastTime.setText(TCUtils.formattedTime(time));
        }
    }

    private void stopTimer() {
        if (mBroadcastTimer != null) {
            mBroadcastTimerTask.cancel();
        }
    }
    /**
     * Runs on the looper of the thread that constructed the singleton. Message 0 trims and appends
     * a chat entry, then shows and refreshes the list that matches WHTag, where anything but WEB
     * counts as APP. Message 1 refreshes the broadcast time.
     */
    private Handler UIHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // With 301 entries, the loop removes one from the front, leaving 300, and
                    // appending the new entry brings the count back to 301.
                    if (mArrayListChatEntity.size() > 300) {
                        while (mArrayListChatEntity.size() > 300) {
                            mArrayListChatEntity.remove(0);
                        }
                    }
                    mArrayListChatEntity.add((TCChatEntity) msg.obj);
                    if (getWHTag().equals("WEB")){
                        mLvMessage.setVisibility(View.VISIBLE);
                        mLvMessage_app.setVisibility(View.GONE);
                        mChatMsgListAdapter.notifyDataSetChanged();
                    }else {
                        mLvMessage.setVisibility(View.GONE);
                        mLvMessage_app.setVisibility(View.VISIBLE);
                        mChatMsgListAdapter_app.notifyDataSetChanged();
                    }
                    break;
                case 1:
                    onBroadcasterTimeUpdate(mSecond);
                    break;
                default:
                    break;
            }
        }
    };






    /**
     * Handles the delayed hide. It calls hideMenu, which does nothing if the bars are hidden or
     * mid-animation, and in WEB mode it also hides the landscape chat list at once, without
     * waiting for the animation.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == HIDE_MENU_AFTER_FIVE) {
                Log.e("UUU", "收到了隐藏上下框体的消息");
                hideMenu();
                if (getWHTag().equals("WEB")){
                    mLvMessage.setVisibility(View.GONE);
                }

            }
        }
    };

    /**
     * Binds the portrait input box, sets it to plain text input, and keeps the input manager for
     * hiding the keyboard. The Send action only hides the keyboard. Done or a hardware Enter sends
     * non-empty text through onTextSend, clears the box and hides the keyboard; an empty box gets
     * a toast instead.
     */
    public void setInputInit() {
        messageTextView = mLiveStuActivity.findViewById(R.id.et_input_message);
        messageTextView.setInputType(InputType.TYPE_CLASS_TEXT);
        imm = (InputMethodManager) mLiveStuActivity.getSystemService(Context.INPUT_METHOD_SERVICE);


        messageTextView.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                        break;
                    // 点击回车按钮
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_NULL:
                        // A hardware Enter triggers this callback for both key down and key up;
                        // only the down event sends, and the up event is consumed so the text is
                        // not sent twice.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                        if (messageTextView.getText().length() > 0) {
                            onTextSend(messageTextView.getText() + "", false);
                            imm.hideSoftInputFromWindow(messageTextView.getWindowToken(), 0);
                            messageTextView.setText("");
                        } else {
                            ToastManage.show("不能发送空消息!");
                        }


                        return true;
                }
                return false;
            }
        });

        // Only logs and returns false, leaving normal key handling to the view.
        messageTextView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });
    }

    /**
     * Applies the same send rules as setInputInit to the given box, which is the landscape
     * et_message, and also reassigns imm.
     */
    public void setInputInitH(EditText editText) {

        imm = (InputMethodManager) mLiveStuActivity.getSystemService(Context.INPUT_METHOD_SERVICE);


        editText.setOnEditorActionListener(new TextView.OnEditorActionListener() {

            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEND:
                        imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                        break;
                    // 点击回车按钮
                    case EditorInfo.IME_ACTION_DONE:
                    case EditorInfo.IME_NULL:
                        // Same key-up guard as setInputInit: only the key-down event goes on to
                        // send.
                        if (event != null && event.getAction() != KeyEvent.ACTION_DOWN) {
                            return true;
                        }
                        if (editText.getText().length() > 0) {
                            onTextSend(editText.getText() + "", false);
                            imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                            editText.setText("");
                        } else {
                            ToastManage.show("不能发送空消息!");
                        }


                        return true;
                }
                return false;
            }
        });

        editText.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                Log.d("My test", "onKey " + event.getCharacters());
                return false;
            }
        });
    }
}
