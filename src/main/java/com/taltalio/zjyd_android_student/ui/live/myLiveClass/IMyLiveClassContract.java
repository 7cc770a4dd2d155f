/*
 * Declares the view, presenter and model roles for the live-class list screen. The view shows a
 * title, a refreshable and pageable list of LiveClassInfo, and error states. The presenter adds
 * video-list loading, status requests and a check run before entering a live class.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveClass;

import com.taltalio.zjyd_android_student.base.IErrorHandling;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMoreView;
import com.taltalio.zjyd_android_student.base.ITitleView;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LiveClassInfo;
import com.taltalio.zjyd_android_student.beans.VerificationLiveBean;
import com.taltalio.zjyd_android_student.ui.live.ILiveModel;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

/**
 * @description 我的直播契约类
 */

public interface IMyLiveClassContract {

    interface IView extends
            IBaseView,
            ITitleView,
            IRefreshLoadMoreView<LiveClassInfo>,
            IErrorHandling<ErrorHandlingInfo> {

        /**
         * Receives a live class together with the result of its check; the implementation chooses
         * what to do from that result's task status.
         */
        void turnNext(LiveClassInfo info, VerificationLiveBean verificationLiveBean);
    }

    interface IPresenter extends IBasePresenter<IView>, IRefreshLoadMorePresenter {

        //获取视频列表数据
        void getVideoList(LiveClassInfo info);

        void requestStatus(String status, LiveClassInfo info);

        void verificationLive(LiveClassInfo info);
    }

    interface IModel extends ILiveModel {
    }
}
