/*
 * Runs Retrofit Single requests through the app's scheduler transformer with an optional progress
 * dialog and reports the outcome through OnNetWorkResponse. Each request is disposed when the
 * given lifecycle owner reaches ON_DESTROY. Before a failure reaches the caller,
 * handleRequestError checks it for session-related codes. For those codes it opens LoginActivity
 * instead of calling onError, unless the login screen is already on top.
 */
package com.taltalio.zjyd_android_student.api;

import android.app.Dialog;
import android.content.Intent;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import com.blankj.utilcode.util.GsonUtils;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;
import com.taltalio.zjyd_android_student.beans.HttpErrorResponse;
import com.taltalio.zjyd_android_student.ui.login.LoginActivity;
import com.taltalio.zjyd_base.retrofit.BaseResponse;
import com.taltalio.zjyd_base.retrofit.BaseSingleObserver;
import com.taltalio.zjyd_base.retrofit.HttpResultFun;
import com.taltalio.zjyd_base.retrofit.Transformer;
import com.taltalio.zjyd_base.utils.ActivityCollector;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.ToastManage;

import io.reactivex.Single;

import java.io.IOException;

import retrofit2.HttpException;

public class Api {


    /**
     * HttpResultFun unwraps the BaseResponse envelope, so onSuccess receives only the payload;
     * because of AutoDispose, neither callback runs once the owner is destroyed.
     */
    public static <T> void requestWithResponse(Single<BaseResponse<T>> observable, LifecycleOwner lifecycleOwner, Dialog dialog, final OnNetWorkResponse<T> responseCallback) {
        observable
                .map(new HttpResultFun<T>())
                .compose(Transformer.switchSchedulersSingle(dialog))
                .as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseSingleObserver<T>(dialog) {
                    @Override
                    protected void onAvSuccess(T data) {
                        responseCallback.onSuccess(data);
                    }

                    @Override
                    protected void onAvError(Throwable throwable, int apiCode, String apiMsg) {
                        handleRequestError(throwable, apiCode, apiMsg, responseCallback);
                    }
                });

    }

    /**
     * Same pipeline without unwrapping, for endpoints whose body is not a BaseResponse, such as a
     * raw ResponseBody.
     */
    public static <T> void requestRaw(Single<T> observable, LifecycleOwner lifecycleOwner, Dialog dialog, final OnNetWorkResponse<T> responseCallback) {
        observable
                .compose(Transformer.switchSchedulersSingle(dialog))
                .as(AutoDispose.<T>autoDisposable(AndroidLifecycleScopeProvider.from(lifecycleOwner, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new BaseSingleObserver<T>(dialog) {
                    @Override
                    protected void onAvSuccess(T data) {
                        responseCallback.onSuccess(data);
                    }

                    @Override
                    protected void onAvError(Throwable throwable, int apiCode, String apiMsg) {
                        handleRequestError(throwable, apiCode, apiMsg, responseCallback);
                    }
                });
    }


    /**
     * Checks run in order: API code 401, then API code 413, then an HTTP 401 whose body is parsed
     * for a code; any other failure reaches responseCallback.onError. The callback is never told
     * about the session cases.
     */
    private static <T> void handleRequestError(Throwable throwable, int apiCode, String apiMsg, OnNetWorkResponse<T> responseCallback) {
        if (apiCode == 401) {
            // Returning early when LoginActivity is already the top activity avoids stacking a
            // second login screen.
            if (ActivityCollector.getTopActivity() instanceof LoginActivity) {
                return;
            }
            ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
            return;
        }

        if (apiCode == 413) {
            if (ActivityCollector.getTopActivity() instanceof LoginActivity) {
                return;
            }
            // Unlike 401, code 413 also shows a toast before the login screen opens.
            ToastManage.show("账号已在别处登录");
            ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
            return;
        }

        if (throwable instanceof HttpException) {
            if (((HttpException) throwable).code() == 401) {
                if (ActivityCollector.getTopActivity() instanceof LoginActivity) {
                    return;
                }
                try {
                    // The error body is read as a string and parsed as JSON, so a 413 inside an
                    // HTTP 401 still gets the toast.
                    String errorStr = ((HttpException) throwable).response().errorBody().string();
                    if (!EmptyUtils.isEmpty(errorStr)) {
                        HttpErrorResponse httpErrorResponse = GsonUtils.fromJson(errorStr, HttpErrorResponse.class);
                        if (httpErrorResponse.code == 413) {
                            ToastManage.show("账号已在别处登录");
                            ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
                            return;
                        }

                        if (httpErrorResponse.code == 401) {
                            ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
                            return;
                        }
                    }
                } catch (IOException | RuntimeException e) {
                    e.printStackTrace();
                }
                // Reached for an empty body, a body code other than 401 or 413, or a failed parse,
                // so every HTTP 401 ends on the login screen.
                ActivityCollector.getTopActivity().startActivity(new Intent(ActivityCollector.getTopActivity(), LoginActivity.class));
                return;
            }
        }

        responseCallback.onError(throwable, apiCode, apiMsg);
    }
}
