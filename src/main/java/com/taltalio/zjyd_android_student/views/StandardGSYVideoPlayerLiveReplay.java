/*
 * Live-replay video player on StandardGSYVideoPlayer, with a custom layout holding a bottom
 * play/pause button, a menu button and teacher header views. init adjusts the top container with
 * StatusBarUtil, binds these views and wires their clicks. Play/pause goes to clickStartIcon,
 * while menu taps are forwarded to an optional OnLiveReplayVideoListener. updateStartImage
 * refreshes the bottom button after the library updates its own start button. setTeacherInfo and
 * setMenuVis touch views bound in init, so they must be called after it.
 */
package com.taltalio.zjyd_android_student.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

/**
 * description: 直播回放的视频播放器
 */
public class StandardGSYVideoPlayerLiveReplay extends StandardGSYVideoPlayer {
    private ImageView startAndPause;
    private ImageView ivMenu;
    private RoundedImageView ivTeacherHeader;
    private TextView ivTeacherName;


    /**
     * Null until set from outside. While null, menu taps do nothing.
     */
    private OnLiveReplayVideoListener onLiveReplayVideoListener;

    public interface OnLiveReplayVideoListener {
        /**
         * 点击菜单
         */
        void onClickMenu();
    }

    public StandardGSYVideoPlayerLiveReplay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public StandardGSYVideoPlayerLiveReplay(Context context) {
        super(context);
    }

    public StandardGSYVideoPlayerLiveReplay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(Context context) {
        super.init(context);
        StatusBarUtil.setTitleHeight(mTopContainer,getContext());
        startAndPause = findViewById(R.id.startAndPause);
        ivMenu = findViewById(R.id.menu);
        ivTeacherHeader = findViewById(R.id.iv_teacher_header);
        ivTeacherName = findViewById(R.id.iv_teacher_name);

        //底部开始暂停
        startAndPause.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                clickStartIcon();
            }
        });
        //底部菜单栏
        ivMenu.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (getOnLiveReplayVideoListener()!=null){
                    getOnLiveReplayVideoListener().onClickMenu();
                }
            }
        });
    }

    @Override
    protected void updateStartImage() {
        super.updateStartImage();
        //底部栏播放相关状态切换图片
        if (getCurrentState() == CURRENT_STATE_PLAYING) {
            startAndPause.setImageResource(R.drawable.ic_video_pause_cir);
        } else if (getCurrentState() == CURRENT_STATE_ERROR) {
            startAndPause.setImageResource(R.drawable.ic_video_start_cir);
        } else {
            startAndPause.setImageResource(R.drawable.ic_video_start_cir);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_standard_live_replay;
    }

    public void setTeacherInfo(String teacherHeaders, String teacherName){
        // Shows teacherName after passing it through EmptyUtils.isEmptyToString. The name view is
        // bound in init, so calling this earlier throws on null.
        ivTeacherName.setText(EmptyUtils.isEmptyToString(teacherName));
    }

    public OnLiveReplayVideoListener getOnLiveReplayVideoListener() {
        return onLiveReplayVideoListener;
    }

    public void setOnLiveReplayVideoListener(OnLiveReplayVideoListener onLiveReplayVideoListener) {
        this.onLiveReplayVideoListener = onLiveReplayVideoListener;
    }

    /**
     * 设置菜单按钮显示或隐藏
     * @param isShow
     */
    public void setMenuVis(boolean isShow){
        // GONE removes the button from layout so neighbouring views take its space, whereas
        // INVISIBLE would keep the gap.
        ivMenu.setVisibility(isShow?VISIBLE:GONE);
    }
}
