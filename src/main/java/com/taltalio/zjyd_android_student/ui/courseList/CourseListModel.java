/*
 * Sends the user's course-list request: it builds the call through ApiManage with the caller's
 * params and hands it, together with the lifecycle owner, the loading dialog and the callback, to
 * Api.requestWithResponse.
 */
package com.taltalio.zjyd_android_student.ui.courseList;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.responseVo.MainStudentCourseListRp;

import java.util.Map;

public class CourseListModel implements ICourseListContract.IModel {
    @Override
    public void studentCourseListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> params, OnNetWorkResponse<MainStudentCourseListRp> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).courseListByUser(params), owner, loadingDialog, onNetWorkResponse);

    }
}
