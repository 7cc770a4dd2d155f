/*
 * Sends the join-by-code request by building the call from the API service with the given
 * parameter map. It then hands that call to Api.requestWithResponse together with the lifecycle
 * owner, loading dialog and callback.
 */
package com.taltalio.zjyd_android_student.ui.courseCode;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.responseVo.JoinClassByCodeRp;

import java.util.Map;

public class CourseCodeModel implements ICourseCodeContract.IModel{

    @Override
    public void joinClassByCodeNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<JoinClassByCodeRp> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).joinClassByCode(map),owner,dialog,onNetWorkResponse);
    }
}
