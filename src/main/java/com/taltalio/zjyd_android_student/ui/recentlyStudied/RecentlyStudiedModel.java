/*
 * Sends the recently-studied list request and passes the paging map through unchanged. It delivers
 * the reply to the given callback.
 */
package com.taltalio.zjyd_android_student.ui.recentlyStudied;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;

import java.util.Map;

public class RecentlyStudiedModel implements IRecentlyStudiedContract.IModel {
    @Override
    public void recentlyStudiedNR(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<ListPage<CourseInfo>> onNetWorkResponse) {
        // Builds the student learn-list call from the map and lets Api.requestWithResponse run it,
        // bound to the lifecycle owner and optional dialog.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getStudentLearnList(map), lifecycleOwner, dialog, onNetWorkResponse);
    }
}
