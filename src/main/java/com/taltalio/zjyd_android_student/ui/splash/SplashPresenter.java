/*
 * Starts the X5 web core setup, then after a three-second timer tied to the activity's lifecycle
 * reads the "isLogin" flag from shared preferences. It opens MainActivity when the flag is true
 * and LoginActivity otherwise. It passes true to StartUtil in both cases.
 */
package com.taltalio.zjyd_android_student.ui.splash;

import android.util.Log;

import androidx.lifecycle.Lifecycle;

import com.blankj.utilcode.util.SPStaticUtils;
import com.tencent.smtt.sdk.QbSdk;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_android_student.ui.main.MainActivity;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.StartUtil;

import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class SplashPresenter extends BasePresenter<ISplashContract.IView> implements ISplashContract.IPresenter {
    @Override
    public void start() {
        //初始化X5内核
        initX5();

        //3秒后判断登录状态 未登录登录页 已登录主页
        Observable.timer(3, TimeUnit.SECONDS)
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(getOwnActivity(), Lifecycle.Event.ON_DESTROY)))
                .subscribe(time -> {
                            // A missing key reads as false, so a fresh install goes to the login
                            // page.
                            if (SPStaticUtils.getBoolean("isLogin")) {
                                StartUtil.start(getOwnActivity(), MainActivity.class, true);
                            } else {
                                StartUtil.start(getOwnActivity(), LoginActivity.class, true);
                            }
                        }
                );
    }

    /**
     * 腾讯x5内核初始化
     */
    private void initX5() {
        QbSdk.setDownloadWithoutWifi(true);//非wifi条件下允许下载X5内核
        //x5内核初始化接口
        QbSdk.initX5Environment(getOwnActivity(), new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean b) {
                //x5內核初始化完成的回调，为true表示x5内核加载成功，否则表示x5内核加载失败，会自动切换到系统内核。
                Log.e("@@", "加载内核是否成功:" + b);
            }


            @Override
            public void onCoreInitFinished() {
                Log.e("@@", "加载内核是否onCoreInitFinished成功:");
            }
        });
    }
}
