/*
 * Application class that sets up shared services, and only in the app's main process: EventBus,
 * logging, the service URLs in Constant, activity tracking, Retrofit and image loading, toasts,
 * error views, the socket holder and JPush. It also owns two floating video windows. initFloatStu
 * must run before startPlay, upDateSmallViewHWPosition or a FloatClick event, because these use
 * the layouts and windows it creates. startPlay sends a remote user's stream to the untagged
 * window for "WEB" and to the "shuping" window for "APP". A FloatClick event resets both windows
 * and reopens the live activity.
 */
package com.taltalio.zjyd_android_student;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;

import androidx.multidex.MultiDexApplication;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.tencent.liteav.demo.trtc.TRTCRemoteUserManager;
import com.tencent.liteav.demo.trtc.TRTCVideoLayoutManagerFloat;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;
import com.tencent.trtc.TRTCCloudDef;
import com.taltalio.zjyd_android_student.WSsocket.ConnectFucation;
import com.taltalio.zjyd_android_student.floatwindow.FloatClick;
import com.taltalio.zjyd_android_student.floatwindow.FloatWindow;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.LiveStuActivity;
import com.taltalio.zjyd_android_student.utils.HeaderInterceptorCopy;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingViewManage;
import com.taltalio.zjyd_base.image.GlideImageLoaderStrategy;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.retrofit.RetrofitManage;
import com.taltalio.zjyd_base.utils.ActivityCollector;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Extends MultiDexApplication so classes can load from more than one dex file.
 */
public class MyApp extends MultiDexApplication {
        public static String TAG = "MyApp";
        private static MyApp myApp;
        private static Context context;
        /**
         * Counts activities that have started but not yet stopped. For example, two starts and one
         * stop give 1.
         */
        private int mActivityCount = 0;
        /**
         * Holds the last remote user id passed to startPlay; it starts out empty.
         */
        private String userId = "";

        /**
         * Returns the application context stored at the end of main-process setup. Before that
         * point, and in any other process, it returns null.
         */
        public static Context getContext(){
            if(context!=null) return context;
            return null;
        }
        /**
         * Created only in the main process, so getAppThenConnectFucation returns null in other
         * processes.
         */
        private ConnectFucation connectFucation;

        public ConnectFucation getAppThenConnectFucation(){
            return connectFucation;
        }
        @Override
        public void onCreate() {
        super.onCreate();
        myApp = this;
        // Android can start this Application in extra processes, so comparing the process name
        // with the package name limits setup to the main process. If the name is null, because the
        // process list is unavailable, all setup is skipped, including the EventBus registration
        // that FloatClick needs.
        String processName = getProcessName(this, android.os.Process.myPid());
        if (processName != null && processName.equals(getPackageName())) {
            // Utils.init runs first so the utilcode helpers used later, such as ToastUtils in
            // setToastStyle, already have the application.
            Utils.init(this);
            //只在主进程初始化
            //1.注册EventBus
            EventBus.getDefault().register(this);
            //2.初始化自动打印配置
            PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder().tag("BUG UTILS").build();
            // The URL setup after this runs before setNetAndImageBaseUrl, so the
            // Constant.BASE_URL_* fields are filled in, not null, by the time network and image
            // setup runs.
            Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
            //3.设置BaseUrl
            setBaseUrlInfo();

            //4.注册Activity生命周期回调
            registerActivityLife();
            //5.设置网络请求Url和图片加载策略
            setNetAndImageBaseUrl();
            //6.设置toast样式
            setToastStyle();
            //7.设置错误view类型
            setErrorHandlingType();

            // Assigned only after all the setup above, so getContext stays null until this line
            // runs.
            context = getApplicationContext();//返回给getContext
            /**socket连接的实体类*/
            connectFucation = new ConnectFucation();
            setupPush();
        }
    }

    /**
     * Starts JPush with debug logging on and sets the default notification builder, so push
     * notifications show the app's student icon in the status bar.
     */
    private void setupPush() {

        JPushInterface.setDebugMode(true);   //设置开启日志
        JPushInterface.init(this);     // 初始化 JPush

        //设置通知栏样式---------------------------------
        BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(this);
        builder.statusBarDrawable = R.mipmap.ic_app_stu;
        JPushInterface.setDefaultPushNotificationBuilder(builder);

    }

    //设置BaseUrl
    private void setBaseUrlInfo() {
        Constant.BASE_URL_18100 = Constant.BASE + "api/auth/";
        Constant.BASE_URL_18200 = Constant.BASE + "api/conf/";
        Constant.BASE_URL_18300 = Constant.BASE + "api/media/";
        Constant.BASE_URL_18500 = Constant.BASE + "api/course/";
        Constant.BASE_URL_19200 = Constant.BASE + "api/interaction/";
        // The socket address is set to empty here and is not built from BASE.
        Constant.SOCKET_CONNENT_URL = "";

    }


    //7.设置错误view类型
    private void setErrorHandlingType() {
        // Registers a layout with the manager for each numeric type: 1 is empty, 2 is fail and 0
        // is error.
        ErrorHandlingViewManage.getInstance().register(1, R.layout.error_handling_empty);
        ErrorHandlingViewManage.getInstance().register(2, R.layout.error_handling_fail);
        ErrorHandlingViewManage.getInstance().register(0, R.layout.error_handling_error);
    }

    //6.设置toast样式
    private void setToastStyle() {
        // Centres default toasts with no x or y offset.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    //5.设置网络请求Url和图片加载策略
    private void setNetAndImageBaseUrl() {
        // Fresco must be initialised before any Fresco view is inflated; this happens early in
        // main-process setup.
        Fresco.initialize(this);//设置加载图片
        // Adds the header interceptor and a logging interceptor to the shared Retrofit manager.
        RetrofitManage.getInstance().addInterceptor(new HeaderInterceptorCopy()).addLogInterceptor();
        /**图片地址：主机、缩略图路径、原图路径*/
        GlideImageLoaderStrategy imageLoad = new GlideImageLoaderStrategy(Constant.BASE,  Constant.IMG_THUMBNAIL,Constant.IMG_MEDIA );
        // Image loads through ImageManage go to Glide with BASE as the host. The thumbnail and
        // full-media path fragments are passed in that order.
        ImageManage.getInstance().setLoadImgStrategy(imageLoad);
    }

    /**
     * myApp is set at the very start of onCreate, so unlike getContext this returns the instance
     * in every process.
     */
    public static MyApp getApp() {
        return myApp;
    }

    //4.注册Activity生命周期回调
    private void registerActivityLife() {
        // Keeps ActivityCollector matched to created and destroyed activities, and tracks started
        // activities in mActivityCount.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                ActivityCollector.addActivity(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
                mActivityCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Balances the increment in onActivityStarted. A count of zero after this means
                // every started activity has stopped.
                mActivityCount--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCollector.removeActivity(activity);
            }
        });
    }

    public int getActivityCount() {
        return mActivityCount;
    }

    /**
     * Searches the running app processes for the given pid and returns that process's name. It
     * returns null if the list is null or no entry matches.
     */
    public String getProcessName(Context cxt, int pid) {
        ActivityManager am = (ActivityManager) cxt.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    /**
     * These layouts are reused across initFloatStu calls. They are inflated again only when
     * missing or when their float window no longer exists.
     */
    private View floatStuView1;
    private TRTCVideoLayoutManagerFloat floatViewStu1;

    private View floatStuView2;
    private TRTCVideoLayoutManagerFloat floatViewStu2;

    //初始化小窗口
    public void initFloatStu(){
        // A new layout is inflated when none exists yet or when the untagged window is gone, so a
        // newly built window gets a new view.
        if (floatStuView1 == null || FloatWindow.get() == null){
            floatStuView1 = LayoutInflater.from(getApp()).inflate(R.layout.float_view_stu_1,null);
            floatViewStu1 =  floatStuView1.findViewById(R.id.floatViewStu1);
        }
        // This runs on every call, so an existing layout also picks up a change of user since the
        // last call.
        floatViewStu1.setMySelfUserId(UserManage.getInstance().getUserId());

        // Same check for the second layout, based on the window tagged "shuping".
        if (floatStuView2 == null || FloatWindow.get("shuping") == null){
            floatStuView2 = LayoutInflater.from(getApp()).inflate(R.layout.float_view_stu_2,null);
            floatViewStu2 =  floatStuView2.findViewById(R.id.floatViewStu2);
        }
        floatViewStu2.setMySelfUserId(UserManage.getInstance().getUserId());

        // The untagged window is built only when none exists; later calls skip this and keep its
        // current view. Its width and height fractions are the reverse of the tagged window below.
        if (FloatWindow.get() == null){
            FloatWindow
                    .with(getApp())
                    .setView(floatStuView1)
                    .setWidth(0,0.5f)  //设置控件宽高
                    .setHeight(0,0.33333334f)
                    .setX(0,4f)
                    .setY(0)
                    .setMoveType(2)
                    .setDesktopShow(false)
                    .setViewStateListener(null)    //监听悬浮控件状态改变
                    .setPermissionListener(null)   //监听权限申请结果
                    .build();
        }

        if (FloatWindow.get("shuping") == null){
            // The "shuping" tag lets FloatWindow.get("shuping") find this window separately from
            // the untagged one.
            FloatWindow
                    .with(getApp())
                    .setView(floatStuView2)
                    .setWidth(0,0.33333334f)  //设置控件宽高
                    .setHeight(0,0.5f)
                    .setX(0,4f)
                    .setY(0)
                    .setTag("shuping")
                    .setMoveType(2)
                    .setDesktopShow(false)
                    .setViewStateListener(null)    //监听悬浮控件状态改变
                    .setPermissionListener(null)   //监听权限申请结果
                    .build();
        }
    }

    /**
     * 悬浮窗点击事件，返回直播页面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void FloatClick(FloatClick event) {
        // Both windows are used directly, so initFloatStu must have built them. This puts their x
        // back to the value they were built with, undoing upDateSmallViewHWPosition.
        FloatWindow.get().updateX(0, 4f);
        FloatWindow.get("shuping").updateX(0, 4f);

        // Starts LiveStuActivity with the extra turnbig set to true. FLAG_ACTIVITY_NEW_TASK is
        // required because the start comes from the application context, not from an activity.
        Intent intent = new Intent(this, LiveStuActivity.class);
        intent.putExtra("turnbig",true);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    private TRTCRemoteUserManager mTRTCRemoteUserManager;

    /**
     * Reuses the layout's existing view for this user and stream type, or allocates a new one. If
     * allocation returns null, the manager is not told. Any type other than "WEB" or "APP" only
     * stores the manager and user id. Both layouts are used directly, so initFloatStu must run
     * first.
     */
    public void startPlay(String type,String userId, int streamType, TRTCRemoteUserManager mTRTCRemoteUserManager,TRTCCloud mTRTCCloud) {
        this.mTRTCRemoteUserManager = mTRTCRemoteUserManager;
        this.userId = userId;
        if (type.equals("WEB")){
            TXCloudVideoView view = floatViewStu1.findCloudViewView(userId, streamType);
            if (view == null) {
                view = floatViewStu1.allocCloudVideoView(userId, streamType);
            }
            if (view != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, view);
            }
        }else if (type.equals("APP")){
            TXCloudVideoView view = floatViewStu2.findCloudViewView(userId, streamType);
            if (view == null) {
                view = floatViewStu2.allocCloudVideoView(userId, streamType);
            }
            if (view != null) {
                mTRTCRemoteUserManager.remoteUserVideoAvailable(userId, streamType, view);
            }
            // Only the big stream type updates the status, and only for "APP"; "WEB" and small
            // streams leave it unchanged.
            if (streamType == TRTCCloudDef.TRTC_VIDEO_STREAM_TYPE_BIG) {//小窗口下接收到视频，停止loading
                floatViewStu2.updateVideoStatus(userId, true);
            }
        }
    }

    /**更新小窗口的位置*/
    public void upDateSmallViewHWPosition(String type){
        // "APP" moves the tagged window and "WEB" the untagged one to x 0; any other type changes
        // nothing. A later FloatClick puts both windows back.
        if (type.equals("APP")){
            FloatWindow.get("shuping").updateX(0, 0f);
        }else if (type.equals("WEB")){
            FloatWindow.get().updateX(0, 0f);
        }
    }
}
