/*
 * Groups the model, presenter and view contracts for the live-teacher list. The view combines a
 * title, a refresh/load-more list of TeacherInfo and error handling, and the presenter adds
 * refresh/load-more requests to the base presenter.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveTeacher;

import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.TeacherInfo;
import com.taltalio.zjyd_android_student.ui.live.ILiveModel;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IMyLiveTeacherContract {

    interface IModel extends ILiveModel {

    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {

    }

    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<TeacherInfo>, IErrorHandling<ErrorHandlingInfo> {

    }
}
