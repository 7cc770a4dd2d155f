/*
 * Sends the reset-password request: the request object is turned into an HTTP body and passed to
 * the forgetPasswordByForget endpoint, and the result goes to the given callback.
 */
package com.taltalio.zjyd_android_student.ui.resetPassword;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.ResetPasswordRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class ResetPasswordModel implements IResetPasswordContract.IModel {

    @Override
    public void forgetPassword(LifecycleOwner lifecycleOwner, Dialog loadingDialog, ResetPasswordRq resetPasswordRq, OnNetWorkResponse<Object> onNetWorkResponse) {
        // The lifecycle owner and loading dialog are passed to Api.requestWithResponse together
        // with the call, so the caller's activity and dialog come with the request.
        Api.requestWithResponse(ApiManage.getXzgApi(18100).forgetPasswordByForget(HttpRequestUtil.body(resetPasswordRq)),
                lifecycleOwner,
                loadingDialog,
                onNetWorkResponse);
    }
}
