/*
 * Sends the two vote-related network requests through the shared Api helper. Each request is tied
 * to a lifecycle owner and a loading dialog and reports to the caller's OnNetWorkResponse. Both go
 * through the same ApiManage.getXzgApi(18500) service.
 */
package com.taltalio.zjyd_android_student.ui.act.vote;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.ClassActRq;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActVoteRp;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

public class ActVoteModel implements IActVoteContract.IModel {
    @Override
    public void getClassActVoteInfoNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> params, OnNetWorkResponse<ClassActVoteRp> response) {
        // Query parameters are passed as given; the presenter fills them with activityId and
        // studentId.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getClassActVoteInfo(params), lifecycleOwner, loadingDialog, response);
    }

    @Override
    public void classActSignAndVoteSubmitNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, ClassActRq body, OnNetWorkResponse<Object> response) {
        // HttpRequestUtil wraps the request object into a request body before it is sent.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classActSignAndVoteSubmit(HttpRequestUtil.body(body)), lifecycleOwner, loadingDialog, response);
    }
    
}
