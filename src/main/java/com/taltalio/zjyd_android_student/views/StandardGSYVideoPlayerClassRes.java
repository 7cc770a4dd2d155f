/*
 * Course-resource video player built on StandardGSYVideoPlayer, inflating its own layout with an
 * extra play/pause button in the bottom bar. init binds that button so a tap goes through the
 * library's clickStartIcon. updateStartImage sets the icons of both the main start button and the
 * bottom button from the current player state.
 */
package com.taltalio.zjyd_android_student.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.taltalio.zjyd_android_student.R;

/**
 * description: 课程资源
 */
public class StandardGSYVideoPlayerClassRes extends StandardGSYVideoPlayer {
    /**
     * Bottom-bar play/pause button bound in init. updateStartImage dereferences it, so it must
     * exist in the layout.
     */
    private ImageView startAndPause;

    public StandardGSYVideoPlayerClassRes(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayerClassRes(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayerClassRes(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The id must be present in the layout returned by getLayoutId. Otherwise findViewById
        // returns null and setOnClickListener throws.
        startAndPause = findViewById(R.id.startAndPause);
        startAndPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
    }

    @Override //播放相关状态切换图片
    protected void updateStartImage() {
        // super is not called, so this replaces the library's start-button icon logic. The check
        // skips the main button when it is not an ImageView.
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.video_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.video_click_error_selector);
            } else {
                imageView.setImageResource(R.drawable.video_click_play_selector);
            }
        }
        //底部栏播放相关状态切换图片
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            startAndPause.setImageResource(R.drawable.ic_video_pause);
        } else if (getCurrentState() == CURRENT_STATE_ERROR) {
            startAndPause.setImageResource(R.drawable.ic_video_start);
        } else {
            startAndPause.setImageResource(R.drawable.ic_video_start);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_class_res;
    }
}
