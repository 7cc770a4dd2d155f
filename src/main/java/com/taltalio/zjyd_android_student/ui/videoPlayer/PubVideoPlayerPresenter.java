/*
 * Presenter for the video player contract; start does nothing, and PubVideoPlayer creates no
 * presenter.
 */
package com.taltalio.zjyd_android_student.ui.videoPlayer;

import com.taltalio.zjyd_base.base.BasePresenter;

public class PubVideoPlayerPresenter extends BasePresenter<IPubVideoPlayerContract.IView> implements IPubVideoPlayerContract.IPresenter {
    @Override
    public void start() {

    }
}
