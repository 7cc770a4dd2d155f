/*
 * Turns each home-screen data need into one network call: a method takes a service from ApiManage,
 * builds the request from its arguments, and hands that request together with the lifecycle owner,
 * optional loading dialog and callback to Api.requestWithResponse. The class keeps no state, so
 * every result reaches the caller only through the OnNetWorkResponse it passed in. Banners and
 * recommended courses use getXzgApi(18200), the course list, class links, app update, classing and
 * message center use getXzgApi(18500), and the three live calls use getLiveApi().
 */
package com.taltalio.zjyd_android_student.ui.home;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.AppUpdateInfo;
import com.taltalio.zjyd_android_student.beans.BannerInfo;
import com.taltalio.zjyd_android_student.beans.ClassInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.MessageCenterInfo;
import com.taltalio.zjyd_android_student.beans.VerificationLiveBean;
import com.taltalio.zjyd_android_student.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_android_student.beans.requestVo.MyLiveClassRq;
import com.taltalio.zjyd_android_student.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android_student.beans.responseVo.MainStudentCourseListRp;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;

import java.util.List;
import java.util.Map;

/**
 * Holds no fields, so any number of instances behave the same and calls do not affect one another.
 */
public class HomeModel implements IHomeContract.IModel {
    @Override
    public void bannerListNR(LifecycleOwner owner, Dialog loadingDialog, OnNetWorkResponse<List<BannerInfo>> onNetWorkResponse) {
        // Takes no parameters; the same 18200 argument is used by getRecommendCourseByHome, while
        // the other getXzgApi calls pass 18500.
        Api.requestWithResponse(ApiManage.getXzgApi(18200).mainBannerList(), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void studentCourseListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<MainStudentCourseListRp> onNetWorkResponse) {
        // The map is passed unchanged, so the caller decides the keys. HomePresenter's own
        // studentCourseListNR calls getRecommendCourseByHome instead of this method.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).courseListByUser(map), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void classLinkListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<ClassroomSessionInfo>> onNetWorkResponse) {
        // The classroom is chosen by the map the caller builds, which in HomePresenter holds the
        // key classroomId.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classLinkList(map), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void appUpdateNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<AppUpdateInfo> onNetWorkResponse) {
        // Only the request is made here; comparing the returned version with the installed one is
        // up to the callback.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).appUpdate(map), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void getRecommendCourseByHome(LifecycleOwner owner, Dialog loadingDialog, ListPageRq listPageRq, OnNetWorkResponse<List<CourseInfo>> onNetWorkResponse) {
        // Unlike the map-based calls, the paging object goes through HttpRequestUtil.body, so
        // pageNum and pageSize travel as fields of ListPageRq.
        Api.requestWithResponse(ApiManage.getXzgApi(18200).getRecommendCourseByHome(HttpRequestUtil.body(listPageRq)), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void classing(LifecycleOwner owner, Dialog loadingDialog, OnNetWorkResponse<List<ClassInfo>> onNetWorkResponse) {
        // Sends no parameters, so which classes are returned is settled by the service alone.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).classing(), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void getMessageCenterListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<MessageCenterInfo>> onNetWorkResponse) {
        // The map carries the filter, in HomePresenter a single studentId entry.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getMessageCenterList(map), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void myLiveClassList(LifecycleOwner owner, Dialog loadingDialog, MyLiveClassRq myLiveClassRq, OnNetWorkResponse<ListPage<LiveClassInfo>> onNetWorkResponse) {
        // The live calls go to the live API (19200); the request is sent as a JSON body.
        Api.requestWithResponse(ApiManage.getLiveApi().myLiveClassList(HttpRequestUtil.body(myLiveClassRq)), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void verificationLive(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<VerificationLiveBean> onNetWorkResponse) {
        // Uses the live service like myLiveClassList, but sends a plain map rather than a body
        // object.
        Api.requestWithResponse(ApiManage.getLiveApi().verificationLive(map), owner, loadingDialog, onNetWorkResponse);
    }

    @Override
    public void getSdkAppId(LifecycleOwner owner, Dialog loadingDialog, OnNetWorkResponse<LiveSdkAppIdRp> onNetWorkResponse) {
        // No parameters; the reply carries the live SDK id and signature that the caller stores.
        Api.requestWithResponse(ApiManage.getLiveApi().getSdkAppId(), owner, loadingDialog, onNetWorkResponse);
    }
}
