/*
 * Declares the three roles of the in-class student screen. The view only shows title-bar content.
 * The presenter holds course study details and drives the title and two network reports, and the
 * model sends those reports as requests.
 */
package com.taltalio.zjyd_android_student.ui.mobStu;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ClassStudyInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

/**
 * <p>手机学生Contract
 */
public interface IMobStuContract {

    interface IPresenter extends IBasePresenter<IView>{
        // 课程学习细节
        ClassStudyInfo getClassStudyInfo();
        // 课程学习细节
        void setClassStudyInfo(ClassStudyInfo classStudyInfo);
        /**
         * 通过当前环节信息更新标题
         */
        void updatePageTitleByCurrentClassLinkInfo();
        /**
         * 课堂学习发送加入新闻
         */
        void joinClassroomSendNewsNR();
        /**
         * 课堂学习进度上报
         */
        void recordLearningRateNR();
    }

    /**
     * Each call passes a lifecycle owner, an optional dialog and a result callback on to the
     * request layer along with its payload.
     */
    interface IModel{
        void joinClassroomSendNewsNR(LifecycleOwner lifecycleOwner, Dialog dialog, Map<String,Object> params, OnNetWorkResponse<Object> onNetWorkResponse);
        void recordLearningRateNR(LifecycleOwner lifecycleOwner, Dialog dialog, StudyProgressRq studyProgressRq, OnNetWorkResponse<Object> onNetWorkResponse);
    }

    /**
     * Declares no members of its own. The view is whatever IBaseView and ITitleView require, and
     * the activity provides this through its title-bar setters.
     */
    interface IView extends IBaseView,ITitleView {
    }
}
