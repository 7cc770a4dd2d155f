/*
 * Issues the three network requests behind the mine screen. Each one builds a call on the API
 * object that ApiManage.getXzgApi returns for a numeric argument, then hands it to
 * Api.requestWithResponse with the owner, dialog and callback it was given. Nothing is kept here,
 * and each result goes straight to the caller's callback.
 */
package com.taltalio.zjyd_android_student.ui.mine;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;
import com.taltalio.zjyd_android_student.beans.responseVo.UserInfoRp;

import java.util.List;
import java.util.Map;

public class MineModel implements IMineContract.IModel {
    @Override
    public void recentlyStudiedNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<List<CourseInfo>> callback) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getStudentRecentLearning(), owner, dialog, callback);
    }

    @Override
    public void getUserInfoNR(LifecycleOwner owner, Dialog dialog, OnNetWorkResponse<UserInfoRp> callback) {
        Api.requestWithResponse(ApiManage.getXzgApi(18100).getUserInfoByToken(), owner, dialog, callback);
    }

    @Override
    public void getMessageCenterListNR(LifecycleOwner owner, Dialog dialog, Map<String, Object> params, OnNetWorkResponse<List<MessageCenterInfo>> callback) {
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getMessageCenterList(params), owner, dialog, callback);
    }
}
