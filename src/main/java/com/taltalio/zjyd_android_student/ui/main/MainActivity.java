/*
 * Hosts a four-tab main screen and reacts to app-wide EventBus events. onCreate registers for
 * events first. onInit then binds the views, styles the system bars, builds the tab pager, marks
 * init as finished, asks about notification permission and acts on any stored push payload, after
 * which the presenter starts. Event handlers switch tabs, toggle the message tab's red dot, report
 * study progress to the server and route push payloads through checkJPush. appUpdateNR compares
 * the server's version with the installed one and can download and install an APK through one of
 * two AppUpdate setups, which share the progressDialog field.
 */
package com.taltalio.zjyd_android_student.ui.main;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.LifecycleOwner;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.appUpdate.AppUpdate;
import com.taltalio.zjyd_android_student.appUpdate.OnUpdateListener;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.AppUpdateInfo;
import com.taltalio.zjyd_android_student.beans.IndicatorBean;
import com.taltalio.zjyd_android_student.beans.JPushInfo;
import com.taltalio.zjyd_android_student.beans.eventbus.MainMessageRedPointEvent;
import com.taltalio.zjyd_android_student.beans.eventbus.MainPushEvent;
import com.taltalio.zjyd_android_student.beans.eventbus.MainSwitchPageEvent;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_android_student.dialogs.DialogHint;
import com.taltalio.zjyd_android_student.ui.home.HomeFragment;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;
import com.taltalio.zjyd_android_student.ui.message.center.MessageCenterFragment;
import com.taltalio.zjyd_android_student.ui.mine.MineFragment;
import com.taltalio.zjyd_android_student.ui.myClass.FindFragment2;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.NotificationUtils;
import com.taltalio.zjyd_android_student.utils.OnTransitionTextImgListener;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.beans.UpdateStudyProgressEvent;
import com.taltalio.zjyd_base.utils.ActivityCollector;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.StudyManage;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainActivity extends BaseLoadDialogActivity<IMainContract.IPresenter> implements IMainContract.IView {

    private IndicatorViewPager indicatorViewPager;
    private IndicatorPagerAdapter indicatorPagerAdapter;
    /**
     * Built once when the class loads, from the application's external cache directory; both
     * download paths write the APK into this folder.
     */
    private static final String APK_DIR = MyApp.getApp().getExternalCacheDir() + "/apk_dir/";

    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;

    /**
     * Latest push payload parsed from a MainPushEvent; checkJPush reads it and leaves it in place.
     */
    private JPushInfo pushInfo;
    /**
     * Time in milliseconds of the last back press that showed the exit toast; it starts at 0, so
     * the first press only ever shows the toast.
     */
    private long mkeyTime;
    /**
     * Shared by both download paths: the onStart that shows progress creates it, and the later
     * progress, finish and error callbacks of that download use it.
     */
    private ProgressDialog progressDialog;

    // Set once onInit is done; push info arriving earlier is handled by onInit's checkJPush
    private boolean isInitFinish = false;

    /**
     * Sticky, so a push event posted before this activity registers is still delivered at register
     * time. The payload is always stored and the sticky copy always removed, so it is not replayed
     * to a later registration. Before init the jump is left to onInit's checkJPush; after init it
     * happens here.
     */
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    public void MainPushEvent(MainPushEvent event) {
        pushInfo = GsonUtils.fromJson(event.message, JPushInfo.class);
        if (!isInitFinish) {
            EventBus.getDefault().removeStickyEvent(event);
            return;
        }
        checkJPush();
        EventBus.getDefault().removeStickyEvent(event);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainMessageRedPointEvent(MainMessageRedPointEvent event) {
        // The adapter exists only after setIndicatorViewPagerInfo, so events that arrive earlier
        // are dropped and not remembered.
        if(null == indicatorPagerAdapter) return;
        if (event.isShow) {
            indicatorPagerAdapter.showMessageRedPoint();
        } else {
            indicatorPagerAdapter.dismissMessageRedPoint();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void MainSwitchPageEvent(MainSwitchPageEvent event) {
        if(null == indicatorViewPager) return;
        // Jumps straight to the requested tab without page animation; indices 0 to 3 match the
        // four tabs built in setIndicatorViewPagerInfo.
        indicatorViewPager.setCurrentItem(event.page, false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void UpdateStudyProgressEvent(UpdateStudyProgressEvent event) {
        // Nothing is reported while StudyManage holds no current resource id.
        if (EmptyUtils.isEmpty(StudyManage.getInstance().getId())) {
            return;
        }
        // Snapshot of the study state at the moment the event arrives: total length, current
        // position, time studied, media type and source all come from StudyManage, and the ids
        // come from IdsManage and UserManage.
        StudyProgressRq req = new StudyProgressRq();
        req.resourceId = StudyManage.getInstance().getId();
        req.classroomId = IdsManage.getInstance().getClassroomId();
        req.studentId = UserManage.getInstance().getUserId();
        req.duration = StudyManage.getInstance().getTotalProgress();
        req.studyProgressSecond = StudyManage.getInstance().getCurProgress();
        req.studySumSecond = StudyManage.getInstance().getStudyDuration();
        req.mediaType = StudyManage.getInstance().getMediaType();
        req.resourceFrom = StudyManage.getInstance().getResourceFrom();

        // Sent with no load dialog and with empty callbacks, so the upload runs silently and its
        // outcome is not acted on.
        recordLearningRateNR(this, null, req, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {

            }
        });
    }

    @Override
    protected IMainContract.IPresenter createPresenter() {
        return new MainPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering before onInit means a pending sticky push event is captured into pushInfo
        // first; onInit then acts on it once the tabs exist.
        EventBus.getDefault().register(this);
        onInit();
        // The presenter starts only after the views and tabs are set up.
        getPresenter().start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate so that EventBus stops delivering events to
        // this destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void onInit() {
        // Must run first: it fills ivViewpager and ivIndicator, which setIndicatorViewPagerInfo
        // uses straight away.
        ButterKnife.bind(this);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
        .init();

        setIndicatorViewPagerInfo();

        isInitFinish = true;

        // Runs on every creation of this activity and shows the prompt only while notification
        // permission is off.
        checkNotificationPer();

        checkJPush();
    }

    private void setIndicatorViewPagerInfo() {
        // Tab order fixes the page indices used elsewhere: 0 HomeFragment, 1 FindFragment2, 2
        // MessageCenterFragment, 3 MineFragment. checkJPush's page 1 and MainSwitchPageEvent's
        // page numbers rely on this order.
        List<IndicatorBean> indicatorBeanList = new ArrayList<>();
        indicatorBeanList.add(new IndicatorBean("\u9996\u9875", R.drawable.ic_main_tab_courses_press, R.drawable.ic_main_tab_courses_normal, new HomeFragment()));
        indicatorBeanList.add(new IndicatorBean("\u53d1\u73b0", R.drawable.ic_main_tab_class_press, R.drawable.ic_main_tab_class_normal, new FindFragment2()));
        indicatorBeanList.add(new IndicatorBean("\u6d88\u606f", R.drawable.ic_main_tab_message_press, R.drawable.ic_main_tab_message_normal, new MessageCenterFragment()));
        indicatorBeanList.add(new IndicatorBean("\u6211\u7684", R.drawable.ic_main_tab_mine_press, R.drawable.ic_main_tab_mine_normal, new MineFragment()));

        /*SViewPager: no swiping, keep all pages*/
        ivViewpager.setCanScroll(false);
        // A limit equal to the page count (4) keeps every tab's fragment alive while switching, so
        // each tab keeps its state.
        ivViewpager.setOffscreenPageLimit(indicatorBeanList.size());

        /*FixedIndicatorView tabs*/
        indicatorPagerAdapter = new IndicatorPagerAdapter(this, getSupportFragmentManager(), indicatorBeanList);
        // The listener swaps the text colour and the icon as tabs change. Its icon lists come from
        // the adapter's mData, so the adapter must be built before this call.
        ivIndicator.setOnTransitionListener(new OnTransitionTextImgListener()
                .setColor(ContextCompat.getColor(this, R.color.tcOrange), ContextCompat.getColor(this, R.color.tcBlack))
                .setImage(indicatorPagerAdapter.getTabIcons(),indicatorPagerAdapter.getTabUnIcons()));

        // Links the tab strip to the pager; after setAdapter, tab clicks and setCurrentItem drive
        // the same selection.
        indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(indicatorPagerAdapter);
    }

    /**
     * Supplies both the tab views and the page fragments from one list of IndicatorBean, so tab
     * positions and page positions line up.
     */
    private class IndicatorPagerAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        private List<IndicatorBean> mData;
        private LayoutInflater inflater;
        private Context context;
        /**
         * Whether the message tab shows its red dot; getViewForTab reads it.
         */
        private boolean isShowMessageRedPoint = false;

        /**
         * Leaves mData null. getCount, the icon getters and getViewForTab need it set, either
         * through the three-argument constructor or through setNewData.
         */
        public IndicatorPagerAdapter(Context context, FragmentManager fm) {
            super(fm);
            this.context = context;
            inflater = LayoutInflater.from(MainActivity.this);

        }

        public void showMessageRedPoint() {
            this.isShowMessageRedPoint = true;
            // Refreshes the adapter so the tabs are rebuilt through getViewForTab with the new
            // flag; dismissMessageRedPoint works the same way.
            notifyDataSetChanged();
        }

        public void dismissMessageRedPoint() {
            this.isShowMessageRedPoint = false;
            notifyDataSetChanged();
        }

        public void setNewData(List<IndicatorBean> data) {
            // Keeps the given list itself rather than a copy and refreshes tabs and pages from it.
            this.mData = data;
            notifyDataSetChanged();
        }

        /**
         * Returns each bean's tabIcon in list order, so index i matches tab i; getTabUnIcons does
         * the same for tabUnIcon.
         */
        public List<Integer> getTabIcons() {
            List<Integer> temp = new ArrayList<>();
            for (IndicatorBean indicatorBean : mData) {
                temp.add(indicatorBean.tabIcon);
            }
            return temp;
        }

        public List<Integer> getTabUnIcons() {
            List<Integer> temp = new ArrayList<>();
            for (IndicatorBean indicatorBean : mData) {
                temp.add(indicatorBean.tabUnIcon);
            }
            return temp;
        }

        public IndicatorPagerAdapter(Context context, FragmentManager fm, List<IndicatorBean> fragments) {
            this(context, fm);
            mData = fragments;
        }

        @Override
        public int getCount() {
            return mData.size();
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                // Inflates only when no view is offered for reuse. A reused view is refilled below
                // with its text and icon, and with its red dot only on the message tab.
                convertView = inflater.inflate(R.layout.item_red_message_bottom, container, false);
            }
            TextView textView = convertView.findViewById(R.id.iv_msg);
            TextView redPointTv = convertView.findViewById(R.id.red);

            textView.setText(mData.get(position).tabName);
            // Puts the bean's tabIcon in the top drawable slot, above the label.
            textView.setCompoundDrawablesWithIntrinsicBounds(0, mData.get(position).tabIcon, 0, 0);

            // Red point only on the message tab
            if (mData.get(position).tabName.equals("\u6d88\u606f")) {
                // Matched by label against the third tab's name, so renaming that tab in
                // setIndicatorViewPagerInfo needs the same change here.
                redPointTv.setVisibility(isShowMessageRedPoint ? View.VISIBLE : View.GONE);
            }
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Returns the fragment created in setIndicatorViewPagerInfo, so each position keeps a
            // single fragment instance.
            return mData.get(position).fragment;
        }
    }



    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        // Every back key-down is consumed here, so the default back handling never finishes this
        // activity; leaving goes only through exit.
        if(keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN)
        {
            exit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    // Press back twice within two seconds to exit
    protected void  exit(){
        // Example: with mkeyTime at 10000, a press at 11500 gives 1500, which is not over 2000, so
        // all activities close. A press at 12500 gives 2500 and only restarts the window with a
        // new toast.
        if(System.currentTimeMillis()-mkeyTime > 2000)
        {
            mkeyTime = System.currentTimeMillis();
            Toast.makeText(this, "\u518d\u6309\u4e00\u6b21\u9000\u51fa\u7a0b\u5e8f",Toast.LENGTH_LONG).show();
        }
        else
        {
            // Finishes every activity tracked by ActivityCollector, not only this one.
            ActivityCollector.finishAll();
        }
    }

    /**
     * Turns the request object into a body with HttpRequestUtil and hands it to Api together with
     * the lifecycle owner, the optional load dialog and the callback.
     */
    public void recordLearningRateNR(LifecycleOwner lifecycleOwner,
                                            Dialog loadDialog,
                                            StudyProgressRq rq,
                                            OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).recordLearningRate(HttpRequestUtil.body(rq)), lifecycleOwner, loadDialog, onNetWorkResponse);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    private void checkJPush() {
        // Returns quietly when no push payload has arrived yet.
        if (pushInfo == null) return;
        // pageJump "1" opens MyLiveClassActivity, "2" selects tab index 1 without animation, and
        // any other value does nothing.
        if (pushInfo.pageJump.equals("1")) {
            MyLiveClassActivity.start(this);
        } else if (pushInfo.pageJump.equals("2")) {
            // Guarded because the pager is built only in onInit.
            if(indicatorViewPager != null) indicatorViewPager.setCurrentItem(1, false);
        }
    }

    private void checkNotificationPer() {
        if (!NotificationUtils.isPermissionOpen(this)) {
            // Confirm opens the notification permission settings through NotificationUtils; cancel
            // only closes the dialog.
            new DialogHint().setMsg("\u901a\u77e5\u6743\u9650\u672a\u6388\u6743\uff0c\u662f\u5426\u53bb\u8bbe\u7f6e\uff1f").setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                @Override
                public void onCancel(DialogHint dialogFragment) {

                }

                @Override
                public void onConfirm(DialogHint dialogFragment) {
                    NotificationUtils.openPermissionSetting(MainActivity.this);
                }
            }).show(getSupportFragmentManager(), "\u901a\u77e5\u6743\u9650\u5f39\u6846");


        }
    }

    public void appUpdateNR(){
        Map<String, Object> param = new HashMap<>();
        // One-entry parameter map, sent while the activity's loading dialog is shown.
        param.put("appType", 0x2);
        appUpdateNR(this, getLoadingDialog(), param, new OnNetWorkResponse<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo data) {
                // Example: a server versionCode of 12 against an installed 11 shows the update
                // dialog; 11 or lower shows the single-button hint instead.
                if (data.versionCode > AppUtils.getAppVersionCode()) {
                    showUpdateDialog(data);
                } else {
                    new DialogHint().setEnableOneButton(true).setMsg("\u60a8\u5df2\u7ecf\u662f\u6700\u65b0\u7248\u672c!").
                            setOnButtonClickListener(new DialogHint.OnButtonClickListener() {
                                @Override
                                public void onCancel(DialogHint dialogFragment) {

                                }

                                @Override
                                public void onConfirm(DialogHint dialogFragment) {

                                }
                            }).show(getSupportFragmentManager(), "\u7248\u672c\u66f4\u65b0\u5f39\u6846");

                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {

            }
        });
    }

    private void showUpdateDialog(final AppUpdateInfo appUpdateInfo) {
        // isLastForce 1 marks a forced update: the dialog cannot be cancelled by back or an
        // outside touch, and its negative button also finishes this activity.
        new AlertDialog.Builder(this)
                .setTitle("\u65b0\u7248\u672c")
                .setMessage("\u6709\u65b0\u7248\u672c\u53d1\u5e03\uff0c\u662f\u5426\u73b0\u5728\u66f4\u65b0?")
                .setNegativeButton("\u53d6\u6d88", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Declining a forced update closes this activity instead of letting the
                        // user continue.
                        if (appUpdateInfo.isLastForce == 1) {
                            finish();
                        }
                    }
                }).setPositiveButton("\u786e\u5b9a", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Without notification permission, an optional update shows its own progress dialog
                if (appUpdateInfo.isLastForce == 0 && !NotificationUtils.isPermissionOpen(MainActivity.this)) {
                    noNotificationPerUpdate(appUpdateInfo);
                } else {
                    // Taken for forced updates and whenever notifications are allowed. Forced mode
                    // is set only when isLastForce is 1, so for example isLastForce 0 with
                    // notifications on downloads with no dialog from this class.
                    havNotificationPerUpdate(appUpdateInfo);
                }
            }
        }).setCancelable(appUpdateInfo.isLastForce != 1)

                .create()
                .show();

    }

    /**
     * Same request pattern as recordLearningRateNR, except the parameter map is passed as it is
     * and the result arrives as AppUpdateInfo.
     */
    private void appUpdateNR(LifecycleOwner lifecycleOwner,
                                    Dialog loadDialog,
                                    Map<String, Object> data,
                                    OnNetWorkResponse<AppUpdateInfo> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).appUpdate(data), lifecycleOwner, loadDialog, onNetWorkResponse);
    }

    private static String apkFileName(AppUpdateInfo appUpdateInfo) {
        // getName keeps only the last path part, so the file lands directly inside APK_DIR:
        // versionName 2.1.0 gives 2.1.0.apk, while a/b gives b.apk.
        return new File(appUpdateInfo.versionName + ".apk").getName();
    }

    /**
     * Download path for an optional update while notifications are off: the default notification
     * is switched off and a blocking progress dialog shows the progress instead.
     */
    private void noNotificationPerUpdate( AppUpdateInfo appUpdateInfo){
        new AppUpdate.Builder()
                .setApkFileName(apkFileName(appUpdateInfo))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setShowDefaultNotification(false)
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean isForcedUpdate) {
                        // Created anew on each start and made non-cancelable, so the user waits
                        // for the download to end.
                        progressDialog = new ProgressDialog(MainActivity.this);
                        progressDialog.setCancelable(false);
                        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                        progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u5b89\u88c5\u5305\uff0c\u8bf7\u7a0d\u540e");
                        progressDialog.setTitle("\u7248\u672c\u5347\u7ea7");
                        progressDialog.show();
                    }

                    @Override
                    public void onProgress(boolean isForcedUpdate, long progress, long max) {
                        // Max is set again on every progress call, so it follows the size the
                        // downloader reports.
                        progressDialog.setMax((int) max);
                        progressDialog.setProgress((int) progress);
                    }

                    @Override
                    public void onFinish(boolean isForcedUpdate, final File apk) {
                        // The one-second pause runs on a new single-thread executor, off the
                        // calling thread. shutdown right after submit still lets that one queued
                        // task run, then ends the thread.
                        ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
                        singleExecutor.submit(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    Thread.sleep(1000);
                                    progressDialog.dismiss();
                                    ToastUtils.showLong("\u4e0b\u8f7d\u5b8c\u6210,\u51c6\u5907\u5b89\u88c5");
                                    // Hands the downloaded file to the installer once the dialog
                                    // is closed and the toast is shown.
                                    AppUtils.installApp(apk);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        singleExecutor.shutdown();

                    }

                    @Override
                    public void onError(boolean isForcedUpdate) {
                        // A failed download only closes the progress dialog; nothing else is
                        // reported.
                        progressDialog.dismiss();
                    }
                })
                .build()
                .start();
    }
    /**
     * Download path for forced updates or when notifications are allowed, with AppUpdate's default
     * notification setting left unchanged. Every callback checks isForcedUpdate, so a non-forced
     * download never creates or touches progressDialog.
     */
    private void havNotificationPerUpdate( AppUpdateInfo appUpdateInfo){
        new AppUpdate.Builder()

                .setApkFileName(apkFileName(appUpdateInfo))
                .setApkFilePath(APK_DIR)
                .setDownloadUrl(appUpdateInfo.updateUrl)
                .setForcedUpdate( appUpdateInfo.isLastForce == 1)
                .setOnUpdateLisenter(new OnUpdateListener() {
                    @Override
                    public void onStart(boolean isForcedUpdate) {
                        if(isForcedUpdate) {
                            progressDialog = new ProgressDialog(MainActivity.this);
                            progressDialog.setCancelable(false);
                            progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                            progressDialog.setMessage("\u6b63\u5728\u4e0b\u8f7d\u5b89\u88c5\u5305\uff0c\u8bf7\u7a0d\u540e");
                            progressDialog.setTitle("\u7248\u672c\u5347\u7ea7");
                            progressDialog.show();
                        }
                    }

                    @Override
                    public void onProgress(boolean isForcedUpdate, long progress, long max) {
                        if(isForcedUpdate) {
                            progressDialog.setMax((int) max);
                            progressDialog.setProgress((int) progress);
                        }
                    }

                    @Override
                    public void onFinish(boolean isForcedUpdate, final File apk) {
                        if(isForcedUpdate) {
                            // Same delayed dismiss-and-install sequence as the optional path, run
                            // only for forced downloads.
                            ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
                            singleExecutor.submit(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        Thread.sleep(1000);
                                        progressDialog.dismiss();
                                        ToastUtils.showLong("\u4e0b\u8f7d\u5b8c\u6210,\u51c6\u5907\u5b89\u88c5");
                                        AppUtils.installApp(apk);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                            singleExecutor.shutdown();
                        }
                    }

                    @Override
                    public void onError(boolean isForcedUpdate) {
                        if(isForcedUpdate) {
                            progressDialog.dismiss();
                        }
                    }
                })
                .build()

                .start();
    }

}
