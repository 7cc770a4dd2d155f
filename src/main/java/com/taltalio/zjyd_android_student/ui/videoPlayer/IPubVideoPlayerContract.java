/*
 * Declares the view and presenter roles for the video player screen; both are empty and only tie
 * it to the base view and presenter types.
 */
package com.taltalio.zjyd_android_student.ui.videoPlayer;

import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.IBaseView;

public interface IPubVideoPlayerContract {
    interface IView extends IBaseView {

    }

    interface IPresenter extends IBasePresenter<IView> {

    }
}
