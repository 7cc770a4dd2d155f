/*
 * Turns the LoginRq into a request body with HttpRequestUtil.body and calls the login endpoint of
 * the API returned by ApiManage.getXzgApi(18100). It then passes that call, the lifecycle owner,
 * the dialog and the callback to Api.requestWithResponse.
 */
package com.taltalio.zjyd_android_student.ui.login;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.LoginRq;
import com.taltalio.zjyd_android_student.beans.responseVo.LoginRp;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

public class LoginModel implements ILoginContract.IModel {
    @Override
    public void login(LifecycleOwner lifecycleOwner, Dialog dialog, LoginRq loginRq, OnNetWorkResponse<LoginRp> onNetWorkResponse) {
        Api.requestWithResponse((ApiManage.getXzgApi(18100).login(HttpRequestUtil.body(loginRq))), lifecycleOwner, dialog, onNetWorkResponse);
    }
}
