/*
 * Sends the two class requests for the presenter, both through the same Api.requestWithResponse
 * helper with the API instance from ApiManage.getXzgApi(18500). The caller supplies the lifecycle
 * owner, an optional loading dialog, the query parameters and the callback that receives the
 * parsed list.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;

import java.util.List;
import java.util.Map;

public class MyClassModel implements IMyClassContract.IModel {

    @Override
    public void studentClassListNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<ClassInfo>> onNetWorkResponse) {
        // The map is passed through unchanged, so its keys must be the ones the presenter builds
        // (here "userId").
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classListByUser(map), lifecycleOwner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void classLinkListNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<ClassroomSessionInfo>> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classLinkList(map), lifecycleOwner, loadingDialog, onNetWorkResponse);
    }
}
