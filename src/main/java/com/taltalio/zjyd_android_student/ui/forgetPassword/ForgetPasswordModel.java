/*
 * Network calls for the forget-password and related account flows. Each method builds a call on
 * the service returned by ApiManage.getXzgApi(18100) and passes it to Api.requestWithResponse
 * together with the lifecycle owner, a loading dialog and the result callback. Map-based methods
 * send their parameters as given, and UpdateUserRq-based methods wrap the object with
 * HttpRequestUtil.body. Of these methods, the presenter in this package calls only getVerifyCode
 * and verifyCode.
 */
package com.taltalio.zjyd_android_student.ui.forgetPassword;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.UpdateUserRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

public class ForgetPasswordModel implements IForgetPasswordContract.IModel {

    @Override
    public void getVerificationCode(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18100).getVerificationCode(map), owner, dialog, onNetWorkResponse);
    }

    @Override
    public void updateUser(LifecycleOwner owner, Dialog dialog, UpdateUserRq userRq, OnNetWorkResponse<Object> onNetWorkResponse) {
        // The request object is converted into a request body with HttpRequestUtil.body instead of
        // being sent as a map.
        Api.requestWithResponse(ApiManage.getXzgApi(18100).updateUser(HttpRequestUtil.body(userRq)), owner, dialog, onNetWorkResponse);
    }

    @Override
    public void getVerificationCodeByForget(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18100).forgetPassword(map), owner, dialog, onNetWorkResponse);
    }

    @Override
    public void getVerifyCode(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {

        // The presenter's get-code button uses this call, with a map holding only the "phoneNum"
        // key.
        Api.requestWithResponse(ApiManage.getXzgApi(18100).sendVerifyCodeByForget(map),owner,dialog,onNetWorkResponse);
    }

    @Override
    public void verifyCode(LifecycleOwner owner, Dialog dialog, UpdateUserRq userRq, OnNetWorkResponse<Object> onNetWorkResponse) {

        // The presenter's next button uses this call, with userRq carrying telNum and verifyCode.
        // On success the presenter opens the reset-password screen.
        Api.requestWithResponse(ApiManage.getXzgApi(18100).verifyCodeByForget(HttpRequestUtil.body(userRq)),owner,dialog,onNetWorkResponse);
    }

    @Override
    public void getVerifyCodeToken(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {

            Api.requestWithResponse(ApiManage.getXzgApi(18100).sendVerifyCodeTokenByForget(map),owner,dialog,onNetWorkResponse);
    }

    @Override
    public void sendVerifyCodeNeedToken(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) { Api.requestWithResponse(ApiManage.getXzgApi(18100).sendVerifyCodeNeedToken(map),owner,dialog,onNetWorkResponse);
    }

    @Override
    public void editPhoneNum(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {Api.requestWithResponse(ApiManage.getXzgApi(18100).editPhoneNum(map),owner,dialog,onNetWorkResponse);}
}
