/*
 * Declares the view, presenter and model roles for the teacher live-replay list screen. The view
 * combines base, title, paged refresh/load-more and error-handling behaviour over LiveReplayInfo
 * items, and also supplies the teacher id. The presenter adds refresh/load-more requests, and the
 * model adds nothing beyond ILiveModel.
 */
package com.taltalio.zjyd_android_student.ui.live.liveReplay;

import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.ui.live.ILiveModel;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface ILiveReplayContract {
    interface IView extends IBaseView, ITitleView, IRefreshLoadMoreView<LiveReplayInfo>, IErrorHandling<ErrorHandlingInfo> {
        /**
         * Read by the presenter on every page request to fill the request's teacherId.
         */
        String getTeacherId();
    }
    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {

    }
    interface IModel extends ILiveModel {

    }
}
