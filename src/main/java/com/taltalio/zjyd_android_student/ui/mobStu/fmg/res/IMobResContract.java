/*
 * Declares the model, view and presenter roles of the class-resource list screen. The model issues
 * three network calls, each taking a lifecycle owner, an optional loading dialog and a result
 * callback. The view joins the base view with refresh/load-more list handling for ClassResInfo
 * items and error display. The presenter adds study-progress recording and browse-count updates to
 * refresh/load-more requests.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.res;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.StudyProgressRq;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.List;
import java.util.Map;

public interface IMobResContract {

    interface IModel {
        /**
         * The presenter fills the map with "classroomId" and "stepId" and takes back the whole
         * resource list in one response.
         */
        void classResListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<List<ClassResInfo>> onNetWorkResponse);

        void recordLearningRateNR(LifecycleOwner owner, Dialog loadingDialog, StudyProgressRq rq, OnNetWorkResponse<Object> onNetWorkResponse);

        /**
         * The map carries a single "id" entry, the resource whose browse count is updated.
         */
        void updateBrowseNumNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> map, OnNetWorkResponse<Object> onNetWorkResponse);
    }

    interface IView extends IBaseView, IRefreshLoadMoreView<ClassResInfo>, IErrorHandling<ErrorHandlingInfo> {
    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {

        void recordLearningRateNR(String resourceId, int duration, int studyProgressSecond, int mediaType);

        void updateBrowseNumNR(String id);
    }
}
