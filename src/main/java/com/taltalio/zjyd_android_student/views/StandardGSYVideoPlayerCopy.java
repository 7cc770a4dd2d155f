/*
 * Video player on StandardGSYVideoPlayer using video_layout_standard_copy, with a bottom
 * play/pause button wired to clickStartIcon. That button's icon is refreshed after the library's
 * own start-button update.
 */
package com.taltalio.zjyd_android_student.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.taltalio.zjyd_android_student.R;

public class StandardGSYVideoPlayerCopy extends StandardGSYVideoPlayer {
    private ImageView startAndPause;

    public StandardGSYVideoPlayerCopy(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayerCopy(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayerCopy(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        // The startAndPause id must exist in the layout from getLayoutId, or the listener call
        // below throws on null.
        startAndPause = findViewById(R.id.startAndPause);
        startAndPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
    }

    @Override
    protected void updateStartImage() {
        // super runs first, so the library still sets the main start button. This method then only
        // adds the bottom icon: pause while playing, start for error and all other states.
        super.updateStartImage();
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
        return R.layout.video_layout_standard_copy;
    }
}
