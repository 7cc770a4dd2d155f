/*
 * Launch screen that first drops a duplicate launch that was brought to the front. It then
 * initialises the floating student window when PermissionUtil allows it, makes the system bars
 * transparent, and asks XPermission for storage, audio and camera permissions. Only when every
 * permission is accepted does it start the presenter, which routes onward. Activity results are
 * forwarded to XPermission, so a return from the system settings page can reach the callback's
 * onActivityResult and repeat the check.
 */
package com.taltalio.zjyd_android_student.ui.splash;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;

import com.gyf.immersionbar.ImmersionBar;
import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.floatwindow.PermissionUtil;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.permission.IXPermissionCallback;
import com.taltalio.zjyd_base.permission.XPermission;
import com.taltalio.zjyd_base.permission.bean.AppPermission;

import java.util.List;

/**
 * 启动页
 */
public class SplashActivity extends BaseActivity<ISplashContract.IPresenter> implements ISplashContract.IView {
    /**
     * Tracks settings-page returns; every result triggers a fresh permission check.
     */
    private boolean isShow = false;
    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected ISplashContract.IPresenter createPresenter() {
        return new SplashPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        /*（问题分析）
        如果通知栏有正在运行的任务 点击会启当前的入口activity，就有两个入口
        下面屏蔽其中一个就ok了*/
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            // The return is needed; without it the permission request and presenter start would
            // still run on an activity that is finishing.
            finish();
            return;
        }
        // Runs only when PermissionUtil.hasPermissionOnActivityResult reports true, and it does
        // not depend on the permission request that follows.
        if(PermissionUtil.hasPermissionOnActivityResult(this)){
                    MyApp.getApp().initFloatStu();
                }
        ImmersionBar.with(this).transparentBar().init();
        checkPer();
    }

    private void checkPer() {
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA};

        XPermission.getInstance()
                .with(this)
                .setDeniedNumberMax(2)
                .checkPermission(permissions, new IXPermissionCallback() {
                    @Override
                    public void onAcceptedAll() {
                        onAcceptedAllAfter();
                    }

                    @Override
                    public boolean onActivityResult(String[] permissions, int requestCode, int resultCode, Intent intent) {
                        //跳转系统设置完毕后马上回到页面
                        //检查是否获得权限
                        // Returning from system settings re-runs the check, since the user may
                        // have granted the permissions there.
                        isShow = false;
                        // The recursive call builds a new request for the same four permissions.
                        // If all are now granted, onAcceptedAll starts the presenter.
                        checkPer();
                        if (!isShow) {
                            isShow = true;
                        }
                        return true;
                    }

                    @Override
                    public boolean onDeniedAndReject(List<AppPermission> deniedPermission, List<AppPermission> alertDialogPermissions) {
                        // On this path the presenter is not started, so the splash screen stays
                        // until a later check accepts all permissions.
                        isShow = false;
                        return false;
                    }

                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, XPermission would not see the settings-page result, and the
        // re-check in the callback would not run.
        XPermission.getInstance().onActivityResult(requestCode, resultCode, data);
    }

    private void onAcceptedAllAfter() {
        // The presenter's start initialises the X5 core and schedules the three-second routing to
        // login or main.
        getPresenter().start();
    }



}
