/*
 * Sends the four requests of the course catalog screen to the server. Each method builds a call on
 * ApiManage.getXzgApi(18500) and passes it to Api.requestWithResponse, together with the caller's
 * LifecycleOwner, an optional dialog and a callback. The result reaches the caller only through
 * that callback.
 */
package com.taltalio.zjyd_android_student.ui.courseCatalog;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_android_student.beans.responseVo.CourseCatalogListRp;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

public class CourseCatalogModel implements ICourseCatalogContract.IModel {
    @Override
    public void courseCatalogListNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<List<CourseCatalogListRp>> response) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).courseCatalogListByCourseId(map), owner, dialog, response);
    }

    @Override
    public void classLinkListNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<List<ClassroomSessionInfo>> response) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classLinkList(map), owner, dialog, response);
    }

    @Override
    public void recordLearningRateNR(LifecycleOwner owner, Dialog dialog, StudyProgressRq rq, OnNetWorkResponse<Object> response) {
        // The progress object is first converted by HttpRequestUtil.body, while the other three
        // methods pass their map straight to the API method.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).recordLearningRate(HttpRequestUtil.body(rq)), owner, dialog, response);
    }

    @Override
    public void updateBrowseNumNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<Object> response) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).updateBrowseNum(map), owner, dialog, response);
    }
}
