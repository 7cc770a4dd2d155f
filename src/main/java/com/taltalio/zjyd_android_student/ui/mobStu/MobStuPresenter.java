/*
 * Drives the in-class screen's title and its start-up reports. On start it sets the title from the
 * current classroom session held by IdsManage and labels the right button for switching sessions.
 * It then fires the join-classroom and learning-progress requests through MobStuModel, which is
 * created in onInitModel. Both requests pass no dialog, and their callbacks ignore success and
 * failure.
 */
package com.taltalio.zjyd_android_student.ui.mobStu;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.ClassStudyInfo;
import com.taltalio.zjyd_android_student.beans.ClassroomSessionInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.UserManage;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

/**
 * <p>手机学生Presenter
 */
public class MobStuPresenter extends BasePresenter<IMobStuContract.IView> implements IMobStuContract.IPresenter {

    private IMobStuContract.IModel model;

    // 课程学习细节
    private ClassStudyInfo classStudyInfo;

    @Override
    protected void onInitModel() {
        model = new MobStuModel();
    }

    @Override
    public void start() {
        updatePageTitleByCurrentClassLinkInfo();
        getView().setPageTitleRight("切换环节");
        getView().setPageTitleRightImage(R.drawable.ic_switch_orange);
        joinClassroomSendNewsNR();
        recordLearningRateNR();
    }

    /**
     * 获得标题通过班级环节
     *
     * @param classroomSession 班级环节
     */
    private String getTitleByClassLink(ClassroomSessionInfo classroomSession) {
        switch (classroomSession.displayOrder) {
            case 0:
                return "课前预习";
            case 1:
                return "课堂学习";
            case 2:
                return "课后复习";
        }
        return "移动学习";
    }

    @Override
    public ClassStudyInfo getClassStudyInfo() {
        return classStudyInfo;
    }

    @Override
    public void setClassStudyInfo(ClassStudyInfo classStudyInfo) {
        this.classStudyInfo = classStudyInfo;
    }

    @Override
    public void updatePageTitleByCurrentClassLinkInfo() {
        // Called from start and again by the activity after each session switch.
        getView().setPageTitle(getTitleByClassLink(IdsManage.getInstance().getCurrentClassroomSession()));
    }

    @Override
    public void joinClassroomSendNewsNR() {
        // Sends the classroom id, plus the current session's id as stepId.
        Map<String,Object> params = new HashMap<>();
        params.put("classroomId",IdsManage.getInstance().getClassroomId());
        params.put("stepId",IdsManage.getInstance().getCurrentClassroomSession().id);
        model.joinClassroomSendNewsNR(getOwnActivity(), null, params, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {}

            @Override
            public void onError(Throwable e, int code, String msg) {}
        });
    }

    @Override
    public void recordLearningRateNR() {
        // Every field is fixed except the classroom id and student id, which come from IdsManage
        // and UserManage.
        StudyProgressRq request = new StudyProgressRq();
        request.resourceId = "";
        request.classroomId = IdsManage.getInstance().getClassroomId();
        request.studentId = UserManage.getInstance().getUserId();
        request.duration = 1L;
        request.studyProgressSecond = 1L;
        request.studySumSecond = 1L;
        request.mediaType = 10;
        request.resourceFrom = 5;
        model.recordLearningRateNR(getOwnActivity(), null, request, new OnNetWorkResponse<Object>() {
            @Override
            public void onSuccess(Object result) {}

            @Override
            public void onError(Throwable e, int code, String msg) {}
        });
    }

}
