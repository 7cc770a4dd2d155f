/*
 * Sends the class-activity requests on behalf of the presenter, so the presenter never builds HTTP
 * calls itself. Each method creates one call on the API and passes it, with the owner, the dialog
 * and the callback, to the shared request helper. Methods that take a Map send its entries exactly
 * as the caller built them. Methods that take a ClassActRq first turn it into a request body
 * through HttpRequestUtil.body.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.act;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassActInfo;
import com.taltalio.zjyd_android_student.beans.ClassActResponderPeo;
import com.taltalio.zjyd_android_student.beans.StudentInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.ClassActRq;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActGroupRp;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

/**
 * Every request goes through Api.requestWithResponse with the caller's lifecycle owner and
 * optional loading dialog; all use the same getXzgApi(18500) instance.
 */
public class MobActModel implements IMobActContract.IModel {
    /**
     * The presenter passes classroomId and stepId, and a null loadingDialog, so a list refresh
     * shows no loading dialog.
     */
    @Override
    public void classActListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> parms,
                               OnNetWorkResponse<List<ClassActInfo>> onResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classActList(parms), owner, loadingDialog, onResponse);
    }

    /**
     * The callback type is Object because the presenter checks only success or failure and ignores
     * the payload.
     */
    @Override
    public void classActSignAndVoteSubmitNR(LifecycleOwner owner, Dialog loadingDialog, ClassActRq classActRq, OnNetWorkResponse<Object> onResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classActSignAndVoteSubmit(HttpRequestUtil.body(classActRq)), owner, loadingDialog, onResponse);

    }

    /**
     * On success, the returned responder list is what the presenter shows in the result dialog.
     */
    @Override
    public void classActResponderNR(LifecycleOwner owner, Dialog loadingDialog, ClassActRq classActRq, OnNetWorkResponse<List<ClassActResponderPeo>> onResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classActResponder(HttpRequestUtil.body(classActRq)), owner, loadingDialog, onResponse);
    }

    /**
     * Keyed only by activityId in the caller's map.
     */
    @Override
    public void classActSelectPeopleNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> parms,
                                       OnNetWorkResponse<StudentInfo> onResponse
                                       ) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getClassActSelectPeoInfo(parms), owner, loadingDialog, onResponse);
    }

    /**
     * The caller sends activityId and classroomId, and the dialog may be null when no loading
     * dialog is wanted.
     */
    @Override
    public void classActGroupNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> parms, OnNetWorkResponse<ClassActGroupRp> onResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getClassActGroupInfo(parms), owner, loadingDialog, onResponse);
    }

    /**
     * The presenter uses the Boolean result to choose between opening an action dialog and showing
     * a result.
     */
    @Override
    public void classActIsSignOrResponderNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> parms, OnNetWorkResponse<Boolean> onResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).isParticipateInActivities(parms), owner, loadingDialog, onResponse);
    }

    /**
     * Takes the same kind of body as classActResponderNR but calls a different endpoint,
     * robAnswerPage, and returns the responder list.
     */
    @Override
    public void classActResponderListNR(LifecycleOwner owner, Dialog loadingDialog, ClassActRq classActRq, OnNetWorkResponse<List<ClassActResponderPeo>> onResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).robAnswerPage(HttpRequestUtil.body(classActRq)), owner, loadingDialog, onResponse);

    }
}
