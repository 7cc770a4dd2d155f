/*
 * Performs the page's two network calls: fetching the discussion info and submitting the student's
 * answer. Each call is built from getXzgApi(18500) with the caller's parameter map. It is then
 * passed to Api.requestWithResponse together with the lifecycle owner, loading dialog and result
 * callback.
 */
package com.taltalio.zjyd_android_student.ui.act.discussion;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassActDiscussionRp;

import java.util.Map;

public class ActDiscussionModel implements IActDiscussionContract.IModel {

    @Override
    public void getClassActDiscussionInfoNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> maps, OnNetWorkResponse<ClassActDiscussionRp> response) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getClassActDiscussionInfo(maps), lifecycleOwner, loadingDialog, response);

    }

    @Override
    public void classActSubmitDiscussionNR(LifecycleOwner lifecycleOwner, Dialog loadingDialog, Map<String, Object> maps, OnNetWorkResponse<Object> response) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classActSubmitDiscussion(maps), lifecycleOwner, loadingDialog, response);
    }
}
