/*
 * Plays the recorded videos of one live-class replay that is passed in the launch Intent, with a
 * right-hand drawer listing the videos when there is more than one. onCreate binds the views. If
 * the replay info and its video list exist, it builds the list, the drawer and the player. It then
 * loads the item the adapter reports as selected into the player without starting playback.
 * Tapping a list item selects it and plays it at once, and the player's menu button reopens the
 * drawer. The orientationUtils field links the fullscreen button, back handling and onDestroy.
 */
package com.taltalio.zjyd_android_student.ui.live.liveReplayVideo;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.LiveReplayVideoListAdapter;
import com.taltalio.zjyd_android_student.beans.LiveReplayInfo;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_android_student.views.StandardGSYVideoPlayerLiveReplay;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.image.ImageConfigImpl;
import com.taltalio.zjyd_base.image.ImageManage;
import com.taltalio.zjyd_base.utils.StartUtil;

import java.util.List;

/**
 * @description 录播视频播放页
 */

public class LiveReplayVideoActivity extends BaseActivity {

    /**
     * Log tag used only by the menu callback's progress and duration logs.
     */
    private static final String TAG = "LiveReplay";

    @BindView(R.id.video_player)
    StandardGSYVideoPlayerLiveReplay videoPlayer;
    @BindView(R.id.activity_play)
    RelativeLayout activityPlay;
    @BindView(R.id.iv_drawer_layout)
    DrawerLayout ivDrawerLayout;
    @BindView(R.id.iv_list)
    RecyclerView ivList;

    /**
     * Created in onInitVideo; it drives rotation from the fullscreen button, and onBackPressed
     * reads it to tell whether the screen is in landscape.
     */
    private OrientationUtils orientationUtils;

    /**
     * Built lazily by getLiveReplayVideoListAdapter so that list setup, onCreate and the item
     * click handler all share one instance.
     */
    private LiveReplayVideoListAdapter liveReplayVideoListAdapter;

    /**
     * @description 跳转方法
     */
    public static void start(Activity activity, LiveReplayInfo liveReplayInfo) {
        // The key "liveReplayInfo" must match the key getLiveReplayInfo reads, and the info
        // travels as a Serializable extra.
        Bundle bundle = new Bundle();
        bundle.putSerializable("liveReplayInfo", liveReplayInfo);
        StartUtil.start(activity, LiveReplayVideoActivity.class, bundle);
    }

    /**
     * @description 获取直播回放信息
     */
    private LiveReplayInfo getLiveReplayInfo() {
        // Read again from the Intent on every call; returns null when the extra is absent.
        return (LiveReplayInfo) getIntent().getSerializableExtra("liveReplayInfo");
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter: this screen loads nothing itself and works only from the Intent data.
        return null;
    }

    /**
     * @description 获取布局资源id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.activity_live_replay_video;
    }

    /**
     * @description 初始化操作
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        onInit();
        // isAuto is false here, so the first video is only set up with its cover and waits for the
        // user to press play.
        playVideo(getLiveReplayVideoListAdapter().getSelectInfo(), false);
        // With more than one video the drawer opens on entry so the list is visible; onInitVideo
        // unlocks the drawer in the same case.
        if (getLiveReplayInfo().liveVideoListVo.size() > 1) {
            ivDrawerLayout.openDrawer(Gravity.RIGHT);
        }
    }

    /**
     * @description 初始化
     */
    private void onInit() {
        // Binding comes before the checks, so the views exist even when the checks below skip the
        // rest of setup.
        ButterKnife.bind(this);
        // Without the replay info or its video list, list, drawer and player setup are all
        // skipped.
        if (getLiveReplayInfo() == null) {
            return;
        }
        if (getLiveReplayInfo().liveVideoListVo == null) {
            return;
        }
        setupList();
        onInitDrawer();
        onInitVideo();
    }

    /**
     * @description 初始化列表
     */
    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        DividerSpacingItemDecoration dividerSpacingItemDecoration = new DividerSpacingItemDecoration((int) (getResources().getDimension(R.dimen.dp_15)), 1, (int) (getResources().getDimension(R.dimen.dp_15)), true);
        ivList.addItemDecoration(dividerSpacingItemDecoration);
        ivList.setAdapter(getLiveReplayVideoListAdapter());
    }

    /**
     * @description 获取适配器
     */
    private LiveReplayVideoListAdapter getLiveReplayVideoListAdapter() {
        if (liveReplayVideoListAdapter == null) {
            // The adapter is given the video list taken straight from the Intent's replay info.
            liveReplayVideoListAdapter = new LiveReplayVideoListAdapter(R.layout.item_live_replay_video_list, getLiveReplayInfo().liveVideoListVo);
            liveReplayVideoListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Items are read back through the adapter by position, and a null item ends
                    // the click with no change.
                    com.taltalio.zjyd_android_student.beans.LiveReplayInfo.LiveVideoListVoBean info = getLiveReplayVideoListAdapter().getItem(position);
                    if (info == null) {
                        return;
                    }
                    // The selection is updated on the adapter before the chosen video is set up
                    // and started with isAuto true.
                    getLiveReplayVideoListAdapter().setSelect(position);
                    playVideo(info, true);
                }
            });
        }
        return liveReplayVideoListAdapter;
    }

    /**
     * @description 填充列表
     */
    private void setLiveReplayVideoListData(List<LiveReplayInfo.LiveVideoListVoBean> liveVideoListVo) {
        getLiveReplayVideoListAdapter().setNewData(liveVideoListVo);
    }

    /**
     * @description 初始化抽屉
     */
    private void onInitDrawer() {
        // A transparent scrim keeps the video undimmed while the drawer is open.
        ivDrawerLayout.setScrimColor(Color.TRANSPARENT);
    }

    private void onInitVideo() {

        // The menu button and swipe access are offered only for more than one video; with one
        // video or none, the drawer is locked closed so it cannot be swiped open.
        if (getLiveReplayInfo().liveVideoListVo.size() > 1) {
            videoPlayer.setMenuVis(true);
            ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            videoPlayer.setMenuVis(false);
            ivDrawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }

        //***************************自定义UI*****************************************
        videoPlayer.setEnlargeImageRes(R.drawable.ic_video_fullscreen);
        // The same icon is used both for entering and for leaving fullscreen.
        videoPlayer.setShrinkImageRes(R.drawable.ic_video_fullscreen);
        videoPlayer.setTeacherInfo("", getLiveReplayInfo().teacherName);


        //增加封面
        ImageView imageView = new ImageView(this);
        // A local cover view with a bundled background; playVideo later loads each video's own
        // cover into this same view through getThumbImageView.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setImageResource(R.mipmap.ic_live_bg);
        videoPlayer.setThumbImageView(imageView);
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.VISIBLE);


        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);


        //全屏按钮切换横竖屏
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // resolveByClick switches between portrait and landscape, and onBackPressed checks
                // the resulting screen type.
                orientationUtils.resolveByClick();
            }
        });
        videoPlayer.getFullscreenButton().setVisibility(View.VISIBLE);

        videoPlayer.setBackFromFullScreenListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clearing the player callbacks before finishing keeps player events from reaching
                // this Activity after it closes.
                videoPlayer.setVideoAllCallBack(null);
                finish();
            }
        });
        //开启播放器上的触摸手势
        videoPlayer.setIsTouchWiget(true);
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Same exit path as leaving from fullscreen: callbacks are cleared, then the
                // Activity finishes.
                videoPlayer.setVideoAllCallBack(null);
                finish();
            }
        });
        videoPlayer.setOnLiveReplayVideoListener(new StandardGSYVideoPlayerLiveReplay.OnLiveReplayVideoListener() {
            @Override
            public void onClickMenu() {
                // These two lines only log position and duration; the menu's visible effect is
                // opening the video drawer.
                Log.d(TAG, "当前播放进度：" + videoPlayer.getCurrentPositionWhenPlaying());
                Log.d(TAG, "视频总时间：" + videoPlayer.getDuration());
                ivDrawerLayout.openDrawer(Gravity.RIGHT);
            }
        });
    }

    /**
     * @param info 要播放的视频
     * @param isAuto 是否立即开始播放
     * @description 播放
     */
    private void playVideo(LiveReplayInfo.LiveVideoListVoBean info, boolean isAuto) {

        // Each video's cover is loaded into the player's thumbnail view, with the bundled
        // background shown as placeholder and on error.
        ImageManage.getInstance().displayImage(this,
                ImageConfigImpl.builder()
                        .setUrl(info.coverImg)
                        .setImageView((ImageView) videoPlayer.getThumbImageView())
                        .setPlaceHolder(R.drawable.ic_live_bg)
                        .setError(R.drawable.ic_live_bg)
                        .build()
        );

        // In GSYVideoPlayer's setUp the true enables caching while playing; the empty string is
        // the title, whose view onInitVideo hides.
        videoPlayer.setUp(info.videoUrl, true, "");
        // Only list clicks pass true, so only they start playback here.
        if (isAuto) {
            videoPlayer.startPlayLogic();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing and resuming follow the Activity lifecycle, so playback halts while the screen
        // is hidden.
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
        // Releases every player held by GSYVideoManager, not only this one.
        GSYVideoManager.releaseAllVideos();
        // orientationUtils stays null when onInit returned early before onInitVideo ran.
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    @Override
    public void onBackPressed() {
        // In landscape, the first back press leaves fullscreen by replaying the fullscreen
        // button's click through resolveByClick; a later back press exits.
        if (orientationUtils.getScreenType() == ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE) {
            videoPlayer.getFullscreenButton().performClick();
            return;
        }
        // Callbacks are cleared before leaving, as in the two back-button handlers.
        videoPlayer.setVideoAllCallBack(null);
        super.onBackPressed();
    }

}
