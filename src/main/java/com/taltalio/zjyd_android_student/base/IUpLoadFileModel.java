/*
 * Gives models default upload calls that send either a map of multipart parts or a single
 * multipart part to the API from ApiManage.getXzgApi(18300), routing both through
 * Api.requestWithResponse with the lifecycle owner, dialog and callback.
 */
package com.taltalio.zjyd_android_student.base;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ComFileInfo;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface IUpLoadFileModel {

    /**
     * The map upload's callback takes a list of ComFileInfo, while the single-part upload's
     * callback takes one.
     */
    default void uploadFiles(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, RequestBody> partMap, OnNetWorkResponse<List<ComFileInfo>> netWorkResponse){
        Api.requestWithResponse(ApiManage.getXzgApi(18300).uploadFiles(partMap),lifecycleOwner,dialog,netWorkResponse);
    }

    default void uploadFile(LifecycleOwner lifecycleOwner, Dialog dialog, MultipartBody.Part file, OnNetWorkResponse<ComFileInfo> netWorkResponse){
        Api.requestWithResponse(ApiManage.getXzgApi(18300).uploadFile(file),lifecycleOwner,dialog,netWorkResponse);

    }

}
