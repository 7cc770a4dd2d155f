/*
 * Plays one video in landscape, using a URL and title passed in the launch intent. start packs
 * both strings into a bundle; onCreate binds the views, sets up the player and rotates the screen
 * at once through OrientationUtils. Pause and resume are forwarded to the player. onDestroy saves
 * study progress, releases all videos and then the orientation listener. The back button and the
 * back-from-fullscreen action both clear the player callbacks before the activity closes.
 */
package com.taltalio.zjyd_android_student.ui.videoPlayer;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.StandardGSYVideoPlayerCopy;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.beans.UpdateStudyProgressEvent;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StudyManage;

import org.greenrobot.eventbus.EventBus;

public class PubVideoPlayer extends BaseActivity<IPubVideoPlayerContract.IPresenter> implements IPubVideoPlayerContract.IView {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_pub_video_player;
    }

    @Override
    protected IPubVideoPlayerContract.IPresenter createPresenter() {
        return null;
    }

    /**
     * The "videoUrl" and "videoTitle" keys must match the ones read by getVideoUrl and
     * getVideoTitle.
     */
    public static void start(Activity activity, String videoUrl, String videoTitle) {
        Bundle bundle = new Bundle();
        bundle.putString("videoUrl", videoUrl);
        bundle.putString("videoTitle", videoTitle);
        StartUtil.start(activity, PubVideoPlayer.class, bundle);
    }

    @BindView(R.id.video_player)
    StandardGSYVideoPlayerCopy videoPlayer;
    @BindView(R.id.activity_play)
    RelativeLayout activityPlay;

    OrientationUtils orientationUtils;

    /**
     * Read from the intent on each call; the result is null if the extra was not passed.
     */
    public String getVideoUrl() {
        return getIntent().getStringExtra("videoUrl");
    }

    public String getVideoTitle() {
        return getIntent().getStringExtra("videoTitle");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
    }

    private void onInit() {
        ButterKnife.bind(this);
        ImmersionBar.with(this).transparentStatusBar().init();
        onInitVideo();
    }


    private void onInitVideo() {
        videoPlayer.setUp(EmptyUtils.isEmptyToString(getVideoUrl()), true, EmptyUtils.isEmptyToString(getVideoTitle()));
        videoPlayer.getTitleTextView().setVisibility(View.VISIBLE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);
        // Created only here, after setUp and before the listeners that use it, which is why
        // onDestroy checks it for null.
        orientationUtils = new OrientationUtils(this, videoPlayer);
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //直接横屏
                orientationUtils.resolveByClick();
            }
        });
        // The fullscreen button is hidden but keeps its space, so rotation comes from the call at
        // the end of this method and not from the user.
        videoPlayer.getFullscreenButton().setVisibility(View.INVISIBLE);

        videoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Callbacks are cleared before finishing so player events do not reach the closing
                // activity.
                videoPlayer.setVideoAllCallBack(null);
                finish();
            }
        });

        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Rotates on entry, so the video opens in landscape without a tap.
        orientationUtils.resolveByClick();
    }


    @Override
    protected void onPause() {
        super.onPause();
        videoPlayer.onVideoPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        videoPlayer.onVideoResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs before releaseAllVideos because it reads the player's position and duration.
        stopStudy();
        GSYVideoManager.releaseAllVideos();
        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    @Override
    public void onBackPressed() {
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

    private void stopStudy() {
        // A position of 0 (for example, playback never started) skips saving progress and posting
        // the event.
        if (videoPlayer.getCurrentPositionWhenPlaying() == 0) {
            return;
        }
        // Saves position and duration to StudyManage and ends the session, then posts
        // UpdateStudyProgressEvent so EventBus subscribers can refresh.
        StudyManage.getInstance().setProgress(videoPlayer.getCurrentPositionWhenPlaying(), videoPlayer.getDuration());
        StudyManage.getInstance().stopStudy();
        EventBus.getDefault().post(new UpdateStudyProgressEvent());
    }
}
