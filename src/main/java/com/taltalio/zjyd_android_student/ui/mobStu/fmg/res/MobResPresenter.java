/*
 * Builds request data from the global IdsManage and UserManage singletons and passes it to
 * MobResModel. List results go back to the view's loadSuccess or loadFail, carrying the same type
 * the request got. The progress and browse-count calls drop their outcome. Every request calls
 * model, so onInitModel must have run first.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.res;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MobResPresenter extends BasePresenter<IMobResContract.IView> implements IMobResContract.IPresenter {
    private IMobResContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new MobResModel();
    }

    @Override
    public void requestNR(int type) {
        Map<String, Object> map = new HashMap<>();
        map.put("classroomId", IdsManage.getInstance().getClassroomId());
        // getCurrentClassroomSession() must return a session here, or reading .id throws before
        // any request goes out.
        map.put("stepId", IdsManage.getInstance().getCurrentClassroomSession().id);

        model.classResListNR(getOwnActivity(), null, map, new OnNetWorkResponse<List<ClassResInfo>>() {
            @Override
            public void onSuccess(List<ClassResInfo> data) {
                // type goes back unchanged so the view can match the result to the request that
                // asked for it.
                getView().loadSuccess(data, type);
            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {
                getView().loadFail(errorCode, msg, type);
            }
        });
    }

    @Override
    public void start() {
        // start does not request the list itself; it asks the refresh view to auto refresh, and
        // the list request follows from that refresh.
        getView().getRefreshView().autoRefresh();
    }

    //学习进度记录
    @Override
    public void recordLearningRateNR(String resourceId, int duration, int studyProgressSecond, int mediaType) {
        StudyProgressRq rq = new StudyProgressRq();
        rq.resourceId = resourceId;
        rq.classroomId = IdsManage.getInstance().getClassroomId();
        rq.studentId = UserManage.getInstance().getUserId();
        rq.duration = duration;
        rq.studyProgressSecond = studyProgressSecond;
        rq.mediaType = mediaType;
        // resourceFrom 4 is the same value the fragment passes to StudyManage.setInfo.
        rq.resourceFrom = 4;
        // Both callbacks are empty, so neither success nor failure of the progress record reaches
        // the view.
        model.recordLearningRateNR(getOwnActivity(), null, rq, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {

            }
        });
    }

    @Override
    public void updateBrowseNumNR(String id) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        // As with the progress record, the result is not passed to the view, and the list does not
        // change.
        model.updateBrowseNumNR(getOwnActivity(), null, map, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object data) {

            }

            @Override
            public void onError(Throwable e, int errorCode, String msg) {

            }
        });
    }
}
