/*
 * Gives models a default download that fetches one file's raw response body by id through
 * Api.requestRaw, passing along the lifecycle owner, dialog and callback.
 */
package com.taltalio.zjyd_android_student.base;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;

import okhttp3.ResponseBody;

public interface IDownFileModel {

    default void downFile(LifecycleOwner lifecycleOwner, Dialog dialog, String fileId, OnNetWorkResponse<ResponseBody> netWorkResponse){
        Api.requestRaw(ApiManage.getFileResApi().downFile(fileId),lifecycleOwner,dialog,netWorkResponse);
    }
}
