/*
 * Each default method builds one call on a service from ApiManage and passes it to
 * Api.requestWithResponse together with the caller's lifecycle owner, dialog and typed callback.
 * The callback's type parameter decides the type the result is read as. Arguments reach the
 * service in two ways: request objects are turned into a body by HttpRequestUtil.body, while Map
 * arguments go to the service unchanged, so the caller chooses their keys.
 */
package com.taltalio.zjyd_android_student.ui.live;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.beans.TeacherInfo;
import com.taltalio.zjyd_android_student.beans.VerificationLiveBean;
import com.taltalio.zjyd_android_student.beans.requestVo.LiveReplayRq;
import com.taltalio.zjyd_android_student.beans.requestVo.MyLiveClassRq;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

/**
 * Model mix-in shared by the live screens (my live classes, my teachers, replays). Every request
 * is a default method, so the models only implement this interface. The live room calls go to the
 * live API; the teacher list lives on the course API (18500).
 */
public interface ILiveModel {

    //我的直播
    default void myLiveClassList(LifecycleOwner lifecycleOwner, Dialog dialog, MyLiveClassRq myLiveClassRq, OnNetWorkResponse<ListPage<LiveClassInfo>> onNetWorkResponse) {
        // The filter object becomes the request body, and the callback is typed for one ListPage
        // of classes.
        Api.requestWithResponse(ApiManage.getLiveApi().myLiveClassList(HttpRequestUtil.body(myLiveClassRq)), lifecycleOwner, dialog, onNetWorkResponse);
    }

    //直播是否可以看
    default void verificationLive(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<VerificationLiveBean> onNetWorkResponse) {
        // The map goes through unchanged, so the keys the server expects are the caller's to
        // supply.
        Api.requestWithResponse(ApiManage.getLiveApi().verificationLive(map), lifecycleOwner, dialog, onNetWorkResponse);
    }

    //直播视频回看列表
    default void getVideoList(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String, Object> map, OnNetWorkResponse<List<LiveReplayInfo.LiveVideoListVoBean>> onNetWorkResponse) {
        // The callback is typed as a plain list of LiveVideoListVoBean, not a ListPage as in the
        // paged calls here, so this call has no page wrapper.
        Api.requestWithResponse(ApiManage.getLiveApi().getVideoList(map), lifecycleOwner, dialog, onNetWorkResponse);
    }

    //我的老师
    default void myLiveTeacherList(LifecycleOwner lifecycleOwner, Dialog dialog, OnNetWorkResponse<List<TeacherInfo>> onNetWorkResponse) {
        // This call takes no request data and uses the service from getXzgApi(18500) instead of
        // the live service used by the other methods.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).myLiveTeacherList(), lifecycleOwner, dialog, onNetWorkResponse);
    }

    //老师的直播回放分页
    default void getLiveReplayListByTeacher(LifecycleOwner lifecycleOwner, Dialog dialog, LiveReplayRq liveReplayRq, OnNetWorkResponse<ListPage<LiveReplayInfo>> onNetWorkResponse) {
        // The body is handled the same way as in myLiveClassList, with a ListPage of
        // LiveReplayInfo as the result type.
        Api.requestWithResponse(ApiManage.getLiveApi().getLiveReplayListByTeacher(HttpRequestUtil.body(liveReplayRq)), lifecycleOwner, dialog, onNetWorkResponse);
    }
}
