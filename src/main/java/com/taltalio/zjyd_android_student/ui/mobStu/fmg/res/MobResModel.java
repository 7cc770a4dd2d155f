/*
 * Each method wraps one endpoint of the API object from ApiManage.getXzgApi(18500) in
 * Api.requestWithResponse, together with the caller's lifecycle owner, loading dialog and
 * callback. The presenter passes null for the dialog on all three calls.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.res;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

public class MobResModel implements IMobResContract.IModel {

    @Override
    public void classResListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<ClassResInfo>> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classResList(map), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void recordLearningRateNR(LifecycleOwner owner, Dialog loadingDialog, StudyProgressRq rq, OnNetWorkResponse<Object> onNetWorkResponse) {
        // Unlike the two map-based calls, the progress request object is converted by
        // HttpRequestUtil.body before it is sent.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).recordLearningRate(HttpRequestUtil.body(rq)), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void updateBrowseNumNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).updateBrowseNum(map), owner, loadingDialog, onNetWorkResponse);
    }
}
