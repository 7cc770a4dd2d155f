/*
 * Drives a live-class list screen. It builds paged list requests, filters the results before
 * handing them to the view, checks a class's status before letting the view move on, and fetches
 * replay videos to open the replay screen. Each request uses the screen's activity as lifecycle
 * owner and passes no dialog. Each result comes back through a callback that either updates the
 * view or shows a toast. The page number is read from the view at request time, so the view owns
 * the paging state.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveClass;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.beans.VerificationLiveBean;
import com.taltalio.zjyd_android_student.beans.requestVo.MyLiveClassRq;
import com.taltalio.zjyd_android_student.ui.live.liveActivity.entity.TaskStatus;
import com.taltalio.zjyd_android_student.ui.live.liveReplayVideo.LiveReplayVideoActivity;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;
import com.taltalio.zjyd_base.utils.ToastManage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyLiveClassPresenter extends BasePresenter<IMyLiveClassContract.IView> implements IMyLiveClassContract.IPresenter {

    /**
     * Assigned in onInitModel, and used by every request method except requestStatus.
     */
    private IMyLiveClassContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new MyLiveClassModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("我的直播课");
    }

    @Override
    public void requestNR(int type) {
        MyLiveClassRq myLiveClassRq = new MyLiveClassRq();
        myLiveClassRq.pageNum = getView().getPage();
        // The page size is fixed at 20, and subjectId and taskName are sent as empty filters.
        myLiveClassRq.pageSize = 20;
        myLiveClassRq.liveStatus = 6;
        myLiveClassRq.studentId = UserManage.getInstance().getUserId();
        myLiveClassRq.subjectId = "";
        myLiveClassRq.taskName = "";

        model.myLiveClassList(getOwnActivity(), null, myLiveClassRq, new OnNetWorkResponse<ListPage<LiveClassInfo>>() {

            @Override
            public void onSuccess(ListPage<LiveClassInfo> listPage) {
                // Only entries whose taskStatus is 1 through 5 are kept, and any other value is
                // dropped without notice, so a page can hold fewer than 20 items even when the
                // server returned a full page.
                List<LiveClassInfo> dataList = new ArrayList<>();
                for (LiveClassInfo liveClassInfo : listPage.data) {
                    switch (liveClassInfo.taskStatus) {
                        case 1:
                        case 2:
                        case 3:
                        case 4:
                        case 5:
                            dataList.add(liveClassInfo);
                    }
                }
                getView().loadSuccess(dataList, type);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                getView().loadFail(code, message, type);
            }
        });
    }


    @Override
    public void requestStatus(String liveId, LiveClassInfo info) {
        Map<String,Object> map = new HashMap<>();
        map.put("liveTaskId",liveId);
        requestStatus(getOwnActivity(), null, map, new OnNetWorkResponse<TaskStatus>() {
            @Override
            public void onSuccess(TaskStatus taskStatus) {

            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    @Override
    public void verificationLive(LiveClassInfo liveClassInfo) {
        Map<String,Object> map = new HashMap<>();
        map.put("liveTaskId",liveClassInfo.id);
        model.verificationLive(getOwnActivity(), null, map, new OnNetWorkResponse<VerificationLiveBean>() {
            @Override
            public void onSuccess(VerificationLiveBean verificationLiveBean) {
                switch (verificationLiveBean.taskStatus){
                    case 5:
                    case 6:
                        ToastManage.show("该直播已结束");
                        break;
                    default:
                        getView().turnNext(liveClassInfo,verificationLiveBean);
                        break;
                }
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastManage.show(message);
            }
        });
    }

    /**
     * 回放
     */
    @Override
    public void getVideoList(LiveClassInfo data) {

        Map<String,Object> map = new HashMap<>();
        map.put("liveTaskId",data.id);
        model.getVideoList(getOwnActivity(), null, map, new OnNetWorkResponse<List<LiveReplayInfo.LiveVideoListVoBean>>() {
            @Override
            public void onSuccess(List<LiveReplayInfo.LiveVideoListVoBean> liveVideoListVo) {
                // A null list and an empty list get different toasts, and only a non-empty list
                // opens the replay screen.
                if (liveVideoListVo == null) {
                    ToastManage.show("回放视频数据有误");

                } else if (liveVideoListVo.size() == 0) {
                    ToastManage.show("暂无视频");

                } else {
                    LiveReplayInfo info = new LiveReplayInfo();
                    // Each returned video is changed in place. Its title becomes the task name
                    // plus its index, and it gets the class cover. For example, taskName "Math"
                    // with two videos gives the titles "Math0" and "Math1".
                    for (int i = 0; i < liveVideoListVo.size(); i++) {
                        LiveReplayInfo.LiveVideoListVoBean liveVideoListVoBean = liveVideoListVo.get(i);
                        liveVideoListVoBean.title = data.taskName + i;
                        liveVideoListVoBean.coverImg = data.livePic;
                    }
                    // Name, teacher, id and cover come from the tapped list item, not from the
                    // server response.
                    info.liveVideoListVo = liveVideoListVo;
                    info.taskName = data.taskName;
                    info.teacherName = data.teacherName;
                    info.id = data.id;
                    info.livePic = data.livePic;
                    LiveReplayVideoActivity.start(getOwnActivity(), info);
                }

            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                ToastManage.show(message);
            }
        });
    }



    /**
     * Calls the live API's requestStatus directly instead of going through the model, tying the
     * call to lifecycleOwner and showing dialog if one is given.
     */
    public void requestStatus(LifecycleOwner lifecycleOwner,
                             Dialog dialog,
                             Map<String, Object> map,
                              OnNetWorkResponse<TaskStatus> onNetWorkResponse) {
        Api.requestWithResponse(ApiManage.getLiveApi().requestStatus(map),
                lifecycleOwner,
                dialog,
                onNetWorkResponse);
    }
}
