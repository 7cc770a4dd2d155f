/*
 * Splits the home page into view, presenter and model roles. The view renders lists, dialogs and
 * load states, and the presenter turns taps and lifecycle steps into requests. Paging state sits
 * in the presenter: the view sets the page, then calls requestNR.
 */
package com.taltalio.zjyd_android_student.ui.home;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ILoadDialog;
import com.taltalio.zjyd_android_student.base.ITitleView;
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
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

/**
 * @description 首页契约类
 */
public interface IHomeContract {

    /**
     * Also takes the title-bar and loading-dialog calls from its parent interfaces.
     */
    interface IView extends IBaseView, ITitleView, ILoadDialog {

        SmartRefreshLayout getRefreshView();

        //课程列表
        void setStudentCourseListData(List<CourseInfo> data);

        /**
         * The shown view treats this like a null list and shows the network-error placeholder with
         * load more turned off.
         */
        void setStudentCourseListDataError();

        /**
         * Appends one page after setStudentCourseListData has replaced the list, and leaves the
         * empty-state view as it is.
         */
        void addStudentCourseListData(List<CourseInfo> data);

        //轮播图
        void setBannerListData(List<BannerInfo> data);

        //正在直播
        void setLiveStreamingData(List<LiveClassInfo> data);

        //上课提醒
        void showClassReminderDialog(List<ClassInfo> data);

        //版本更新
        void showUpdateDialog(AppUpdateInfo appUpdateInfo);

        void startLiveAnim();

        void stopLiveAnim();

        /**
         * The shown view passes status 2 to the failure container here, and status 0 in loadError.
         */
        void loadFail();

        void loadSuccess();

        void loadError();

        //按课堂状态进入课堂学习
        void startClassStudyByClassStatus(int classStatus);

        //直播校验通过后进入直播间
        void turnNext(LiveClassInfo data, VerificationLiveBean verificationLiveBean);
    }

    interface IPresenter extends IBasePresenter<IView> {

        /**
         * Refresh sets this to 1 before requestNR(0), and load more sets it to getPage() + 1
         * before requestNR(1). Starting from page 1, two loads of more ask for pages 2 and 3.
         */
        void setPage(int page);

        int getPage();

        /**
         * type 0: first load / refresh, type 1: load more
         */
        void requestNR(int type);

        void classLinkListNR();

        /**
         * Refills the live marquee; the shown view calls it on every lazy start after the first,
         * because the first start's refresh already covers it.
         */
        void getLiveStreamingList();

        /**
         * The shown view calls this on each lazy start so the message count stays current.
         */
        void updateUnReadMsg();

        //校验直播课权限
        void verificationLive(LiveClassInfo liveClassInfo);

        /**
         * Called from the live button; getting the SDK app id comes before entering the live class
         * list.
         */
        void getSdkAppId();

        /**
         * Asks which classes are in session, with results meant for showClassReminderDialog; the
         * view calls it on every lazy start.
         */
        void classing();
    }

    /**
     * Network calls: each takes a lifecycle owner and a loading dialog, and reports its result
     * through the given callback.
     */
    interface IModel {

        void bannerListNR(LifecycleOwner owner, Dialog loadingDialog, OnNetWorkResponse<List<BannerInfo>> onNetWorkResponse);

        void studentCourseListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<MainStudentCourseListRp> onNetWorkResponse);

        void classLinkListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<ClassroomSessionInfo>> onNetWorkResponse);

        void appUpdateNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<AppUpdateInfo> onNetWorkResponse);

        void getRecommendCourseByHome(LifecycleOwner owner, Dialog loadingDialog, ListPageRq listPageRq, OnNetWorkResponse<List<CourseInfo>> onNetWorkResponse);

        void classing(LifecycleOwner owner, Dialog loadingDialog, OnNetWorkResponse<List<ClassInfo>> onNetWorkResponse);

        void getMessageCenterListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<MessageCenterInfo>> onNetWorkResponse);

        //正在直播的直播课
        void myLiveClassList(LifecycleOwner owner, Dialog loadingDialog, MyLiveClassRq myLiveClassRq, OnNetWorkResponse<ListPage<LiveClassInfo>> onNetWorkResponse);

        void verificationLive(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<VerificationLiveBean> onNetWorkResponse);

        void getSdkAppId(LifecycleOwner owner, Dialog loadingDialog, OnNetWorkResponse<LiveSdkAppIdRp> onNetWorkResponse);
    }
}
