/*
 * Turns each system-message request into a call on the API object returned by
 * ApiManage.getXzgApi(18500), then hands that call to Api.requestWithResponse with the lifecycle
 * owner, the loading dialog and the callback. The list request turns its request object into a
 * body with HttpRequestUtil.body. The status-change and clear-read calls pass the caller's map
 * through unchanged. The model keeps no state, so results and errors reach the caller only through
 * the OnNetWorkResponse callback.
 */
package com.taltalio.zjyd_android_student.ui.message.system;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.SystemMessageInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.SystemMessageListRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.Map;

public class SystemMessageModel implements ISystemMessageContract.IModel {
    @Override
    public void getSystemMessageListNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, SystemMessageListRq systemMessageListRq, OnNetWorkResponse<ListPage<SystemMessageInfo>> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getSystemMessageList(HttpRequestUtil.body(systemMessageListRq)),lifecycleOwner,loadingDialog,onNetWorkResponse);
    }

    @Override
    public void editMessageStatus(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).editMessageStatus(map),lifecycleOwner,loadingDialog,onNetWorkResponse);
    }

    @Override
    public void clearReadedMessageNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<Integer> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).clearReadedMessage(map),lifecycleOwner,loadingDialog,onNetWorkResponse);
    }
}
