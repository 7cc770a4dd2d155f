/*
 * Declares the MVP contract for the course list. The model sends the list request. The view
 * combines a title, a paged list of CourseInfo with refresh and load-more, and error handling. The
 * presenter adds refresh and load-more requests to the base presenter.
 */
package com.taltalio.zjyd_android_student.ui.courseList;

import android.app.Dialog;

import androidx.lifecycle.LifecycleOwner;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.responseVo.MainStudentCourseListRp;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

import java.util.Map;

public interface ICourseListContract {
    interface IModel {
        /**
         * The owner, dialog and params are passed straight into the network call, and the result
         * or error comes back only through the callback.
         */
        void studentCourseListNR(LifecycleOwner owner, Dialog loadingDialog, Map<String, Object> params, OnNetWorkResponse<MainStudentCourseListRp> onNetWorkResponse);
    }

    /**
     * Declares no members of its own, so every method the presenter calls on the view, such as
     * setPageTitle, getPage, loadSuccess and loadFail, comes from the extended interfaces.
     */
    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<CourseInfo>, IErrorHandling<ErrorHandlingInfo> {

    }

    /**
     * Also declares nothing itself; start and requestNR, implemented by CourseListPresenter, come
     * from the extended interfaces.
     */
    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {


    }
}
