/*
 * Drives the home screen: a refresh first fetches one page of recommended courses and only after
 * that reply, success or failure, fires the banner, live list and app-update requests, while
 * load-more fetches further course pages. The banner reply ends the pull-to-refresh and picks the
 * success, error or failure screen from a counter of successful replies and a cached banner list.
 * Other entry points, called by the view, check class sessions, unread messages, live permission,
 * the live SDK id and in-progress classes, each passing one result to the view, a toast or
 * EventBus.
 */
package com.taltalio.zjyd_android_student.ui.home;

import com.blankj.utilcode.util.AppUtils;
import com.orhanobut.logger.Logger;
import com.taltalio.zjyd_android_student.R;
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
import com.taltalio.zjyd_android_student.beans.eventbus.MainMessageRedPointEvent;
import com.taltalio.zjyd_android_student.beans.requestVo.ListPageRq;
import com.taltalio.zjyd_android_student.beans.requestVo.MyLiveClassRq;
import com.taltalio.zjyd_android_student.beans.responseVo.LiveSdkAppIdRp;
import com.taltalio.zjyd_android_student.ui.live.GenerateTestUserSig;
import com.taltalio.zjyd_android_student.ui.live.myLiveClass.MyLiveClassActivity;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class HomePresenter extends BasePresenter<IHomeContract.IView> implements IHomeContract.IPresenter {

    /**
     * Created in onInitModel; every request in this class goes through it.
     */
    private IHomeContract.IModel model;

    /**
     * Last banner list received with success, reused when a later banner request fails; it starts
     * empty so an early failure falls through to the successNum check.
     */
    private List<BannerInfo> bannerInfos = new ArrayList<>();

    /**
     * Current course page, starting at 1; read by studentCourseListNR and rolled back when a
     * request fails.
     */
    private int mPage = 1;

    /**
     * Counts successful course-list and banner replies since the last refresh; banner onError
     * reads it to tell whether anything on the page loaded.
     */
    private int successNum = 0;

    /**
     * Keeps the class reminder dialog to at most one showing between start calls.
     */
    private boolean isShowed = false;

    @Override
    protected void onInitModel() {
        model = new HomeModel();
    }

    @Override
    public void start() {
        // Reset so the class reminder may appear again after each start.
        isShowed = false;
        // Only mark 4 changes the title, to the unit name; marks 1 and 6 and every other value get
        // the same fixed title.
        if (UserManage.getInstance().getUserMark() == 1
                || UserManage.getInstance().getUserMark() == 6) {
            getView().setPageTitle("首页");
        } else if (UserManage.getInstance().getUserMark() == 4) {
            getView().setPageTitle(UserManage.getInstance().getUser().unitName);
        } else {
            getView().setPageTitle("首页");
        }
        // The right-hand title button is set to a live entry with text and icon.
        getView().setPageTitleRight("直播");
        getView().setPageTitleRightImage(R.drawable.ic_live_video);

        // No request is sent here; loading begins through the refresh view rather than a direct
        // requestNR call.
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void setPage(int page) {
        mPage = page;
    }

    @Override
    public int getPage() {
        return mPage;
    }

    // type 0: first load / refresh, type 1: load more
    @Override
    public void requestNR(int type) {
        // Any type other than 0 or 1 does nothing. The counter is reset only for a refresh, so
        // load-more replies never affect the screen chosen in banner onError.
        if (type == 0) {
            successNum = 0;

            studentCourseListNR(type);
        } else if (type == 1) {
            studentCourseListNR(type);
        }
    }

    private void bannerListNR() {
        // No loading dialog is passed, unlike classLinkListNR.
        model.bannerListNR(getOwnActivity(), null, new OnNetWorkResponse<List<BannerInfo>>() {
            @Override
            public void onSuccess(List<BannerInfo> bannerInfoList) {

                // The refresh ends here rather than in the course-list callback, so the spinner
                // stops only once the banner reply arrives.
                getView().getRefreshView().finishRefresh();

                successNum++;

                // The old cache is emptied and then replaced by the returned list object itself.
                bannerInfos.clear();
                bannerInfos = bannerInfoList;

                getView().setBannerListData(bannerInfoList);
                getView().loadSuccess();

            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                getView().getRefreshView().finishRefresh();

                // An earlier successful banner list takes priority: it is shown again and the page
                // counts as loaded whatever the error.
                if (bannerInfos.size() != 0) {
                    getView().setBannerListData(bannerInfos);
                    getView().loadSuccess();
                    return;
                }

                // Zero here means neither the course list nor any banner succeeded. Codes -1000,
                // -1001, -1002 and -1004 choose loadError, any other code loadFail; for example,
                // after a course failure a banner error -1001 gives loadError and 500 gives
                // loadFail.
                if (successNum == 0) {
                    switch (errorCode) {
                        case -1004:
                        case -1002:
                        case -1001:
                        case -1000:
                            getView().loadError();
                            break;
                        default:
                            getView().loadFail();
                            break;
                    }
                } else {
                    // Courses loaded but no banner was ever received, so the empty cache is shown
                    // and the page still counts as loaded.
                    getView().setBannerListData(bannerInfos);
                    getView().loadSuccess();
                }
            }
        });
    }

    /**
     * type 0 is a refresh, type 1 a load-more.
     */
    private void studentCourseListNR(final int type) {
        ListPageRq listPageRq = new ListPageRq();
        // The page is taken as it stands; nothing here sets it to 1 for a refresh.
        listPageRq.pageNum = getPage();
        listPageRq.pageSize = 20;

        model.getRecommendCourseByHome(getOwnActivity(), null, listPageRq, new OnNetWorkResponse<List<CourseInfo>>() {
            @Override
            public void onSuccess(List<CourseInfo> courseInfoList) {
                // The other home requests start only from this reply, so they always follow the
                // course list.
                if (type == 0) {
                    // Counted so that a later banner failure still shows the page as loaded.
                    successNum++;

                    bannerListNR();
                    getLiveStreamingList();

                    getView().setStudentCourseListData(courseInfoList);

                    appUpdateNR();
                } else if (type == 1) {

                    // Only an empty page ends paging; a short page, such as 7 of 20 items, is
                    // appended and the next load-more asks again.
                    if (courseInfoList.size() != 0) {
                        getView().getRefreshView().finishLoadMore();

                        getView().addStudentCourseListData(courseInfoList);
                    } else {
                        getView().getRefreshView().finishLoadMoreWithNoMoreData();
                    }
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                if (type == 0) {
                    // The page returns to 1, and the banner, live and update requests still run so
                    // the rest of the screen can fill.
                    setPage(1);

                    getView().setStudentCourseListDataError();

                    bannerListNR();
                    getLiveStreamingList();
                    appUpdateNR();
                } else if (type == 1) {
                    // Undoes one page step, for example 3 back to 2, and reports the failed
                    // load-more to the refresh view.
                    setPage(getPage() - 1);

                    getView().getRefreshView().finishLoadMore(false);
                }
            }
        });
    }

    @Override
    public void classLinkListNR() {
        Map<String, Object> map = new HashMap<>();
        // The classroom queried is whichever id IdsManage holds at this moment.
        map.put("classroomId", IdsManage.getInstance().getClassroomId());
        // The only request in this class that shows the view's loading dialog.
        model.classLinkListNR(getOwnActivity(), getView().getLoadingDialog(), map, new OnNetWorkResponse<List<ClassroomSessionInfo>>() {
            @Override
            public void onSuccess(List<ClassroomSessionInfo> classroomSessionList) {
                // Sessions are stored before the status is read.
                IdsManage.getInstance().setClassroomSessions(classroomSessionList);
                // Statuses 0 and 1 both open mode 0, 2 opens 1 and 3 opens 2; any other value
                // opens nothing.
                switch (IdsManage.getInstance().getClassroomStatus()) {
                    case 0:
                    case 1:
                        getView().startClassStudyByClassStatus(0);
                        break;
                    case 2:
                        getView().startClassStudyByClassStatus(1);
                        break;
                    case 3:
                        getView().startClassStudyByClassStatus(2);
                        break;
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }

    @Override
    public void getLiveStreamingList() {
        // Users without live visibility never send this request, so the live section receives no
        // data.
        if (!UserManage.getInstance().isVisLive()) {
            return;
        }
        MyLiveClassRq myLiveClassRq = new MyLiveClassRq();
        // Page 1 with size 999 fetches the list in one request; liveStatus 3 and the empty subject
        // and task strings are the filter values sent.
        myLiveClassRq.pageNum = 1;
        myLiveClassRq.pageSize = 999;
        myLiveClassRq.liveStatus = 3;
        myLiveClassRq.studentId = UserManage.getInstance().getUserId();
        myLiveClassRq.subjectId = "";
        myLiveClassRq.taskName = "";
        model.myLiveClassList(getOwnActivity(), null, myLiveClassRq, new OnNetWorkResponse<ListPage<LiveClassInfo>>() {
            @Override
            public void onSuccess(ListPage<LiveClassInfo> bean) {
                // Only the data list is passed on, with paging fields ignored; errors leave the
                // view unchanged.
                getView().setLiveStreamingData(bean.data);
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {

            }
        });
    }

    @Override
    public void updateUnReadMsg() {


        Map<String, Object> map = new HashMap<>();
        map.put("studentId", UserManage.getInstance().getUserId());
        model.getMessageCenterListNR(getOwnActivity(), null, map, new OnNetWorkResponse<List<MessageCenterInfo>>() {
            @Override
            public void onSuccess(List<MessageCenterInfo> messageCenterInfoList) {
                // Becomes true at the first entry with num above 0, e.g. nums 0, 0, 2 give true;
                // an empty list gives false.
                boolean isRed = false;
                for (MessageCenterInfo messageCenterInfo : messageCenterInfoList) {
                    if (messageCenterInfo.num > 0) {
                        isRed = true;
                        break;
                    }
                }
                // An event is posted on every success, true or false, so listeners can clear the
                // red point as well as set it; errors post nothing.
                if (isRed) {
                    EventBus.getDefault().post(new MainMessageRedPointEvent(true));
                } else {
                    EventBus.getDefault().post(new MainMessageRedPointEvent(false));
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {

            }
        });
    }


    //校验直播课权限
    @Override
    public void verificationLive(final LiveClassInfo liveClassInfo) {
        Map<String, Object> map = new HashMap<>();
        // The chosen class's id is sent as liveTaskId.
        map.put("liveTaskId", liveClassInfo.id);
        model.verificationLive(getOwnActivity(), null, map, new OnNetWorkResponse<VerificationLiveBean>() {
            @Override
            public void onSuccess(VerificationLiveBean verificationLiveBean) {
                // Task status 5 or 6 counts as ended and only shows a toast; any other status
                // passes both objects to turnNext.
                if (verificationLiveBean.taskStatus == 6 || verificationLiveBean.taskStatus == 5) {
                    ToastManage.show("该直播已结束");
                } else {
                    getView().turnNext(liveClassInfo, verificationLiveBean);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }

    @Override
    public void getSdkAppId() {
        model.getSdkAppId(getOwnActivity(), null, new OnNetWorkResponse<LiveSdkAppIdRp>() {
            @Override
            public void onSuccess(LiveSdkAppIdRp liveSdkAppIdRp) {
                // The id and signature go into static fields of GenerateTestUserSig before
                // MyLiveClassActivity starts, and stay there until a later call overwrites them.
                GenerateTestUserSig.SDKAPPID = liveSdkAppIdRp.sdkappid;
                GenerateTestUserSig.userSign = liveSdkAppIdRp.genSig;
                Logger.d("sdkAppId：" + GenerateTestUserSig.SDKAPPID);
                MyLiveClassActivity.start(getOwnActivity());
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {
                ToastManage.show(errorMsg);
            }
        });
    }

    @Override
    public void classing() {
        // Checked before sending so no request goes out once shown, and again in the callback
        // because several requests may be pending before the first returns.
        if (isShowed) {
            return;
        }
        model.classing(getOwnActivity(), null, new OnNetWorkResponse<List<ClassInfo>>() {
            @Override
            public void onSuccess(List<ClassInfo> classInfos) {
                // A null or empty reply leaves isShowed false, so the next call asks again.
                if (classInfos == null) {
                    return;
                }
                if (!isShowed && classInfos.size() > 0) {
                    isShowed = true;
                    getView().showClassReminderDialog(classInfos);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {

            }
        });
    }

    private void appUpdateNR() {
        Map<String, Object> map = new HashMap<>();
        // appType 2 is the only parameter sent.
        map.put("appType", 2);

        model.appUpdateNR(getOwnActivity(), null, map, new OnNetWorkResponse<AppUpdateInfo>() {
            @Override
            public void onSuccess(AppUpdateInfo appUpdateInfo) {
                // The dialog appears only when the server's versionCode is strictly greater than
                // the installed one, e.g. 13 against 12 shows it and 12 against 12 does not;
                // errors are ignored.
                if (appUpdateInfo.versionCode > AppUtils.getAppVersionCode()) {

                    getView().showUpdateDialog(appUpdateInfo);
                }
            }

            @Override
            public void onError(Throwable e, int errorCode, String errorMsg) {

            }
        });
    }
}
