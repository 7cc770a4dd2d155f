/*
 * Sends the student screen's two classroom reports to the server. Both go through
 * ApiManage.getXzgApi(18500) and Api.requestWithResponse, which also receives the caller's
 * lifecycle owner, optional dialog and result callback.
 */
package com.taltalio.zjyd_android_student.ui.mobStu;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

/**
 * <p>手机学生Model
 */
public class MobStuModel implements IMobStuContract.IModel {

    @Override
    public void joinClassroomSendNewsNR(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String,Object> params, OnNetWorkResponse<Object> onNetWorkResponse) {
        // The params map is handed to the endpoint unchanged.
        Api.requestWithResponse(ApiManage.getXzgApi(18500)
                .joinClassroomSendNews(params),lifecycleOwner,dialog,onNetWorkResponse);
    }

    @Override
    public void recordLearningRateNR(LifecycleOwner lifecycleOwner, Dialog dialog, StudyProgressRq studyProgressRq, OnNetWorkResponse<Object> onNetWorkResponse) {
        // The request object is wrapped into a request body by HttpRequestUtil.body before it is
        // sent.
        Api.requestWithResponse(ApiManage.getXzgApi(18500)
                .recordLearningRate(HttpRequestUtil.body(studyProgressRq)),lifecycleOwner,dialog,onNetWorkResponse);
    }
}
