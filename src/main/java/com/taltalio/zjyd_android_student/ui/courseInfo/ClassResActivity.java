/*
 * Shows the resources of one catalog lesson. It fetches the resource list for the lesson id passed
 * in the intent, fills a RecyclerView with it, and previews the selected item in one of four panes
 * (video player, audio controls, web view, or a no-preview panel) chosen by its mediaType.
 * Switching resources always goes through load, which starts a StudyManage session; recordLogic
 * closes that session with a position and duration before the user leaves or picks another item.
 * The list click handler, the audio controls and the lifecycle callbacks share state:
 * currentClassResInfo, the reused MediaPlayer with its isReady flag, and the 500 ms progress
 * Handler. Network failures and empty lists are shown through a lazily created ErrorHandlingManage
 * whose image retries the request.
 */
package com.taltalio.zjyd_android_student.ui.courseInfo;

import android.app.Activity;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.util.BarUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;
import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;
import com.shuyu.gsyvideoplayer.listener.LockClickListener;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.adapters.ClassResListAdapter;
import com.taltalio.zjyd_android_student.api.Api;
import com.taltalio.zjyd_android_student.api.ApiManage;
import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.base.BaseLoadDialogActivity;
import com.taltalio.zjyd_android_student.beans.ClassResInfo;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_android_student.beans.LvItem;
import com.taltalio.zjyd_android_student.beans.WebInfo;
import com.taltalio.zjyd_android_student.beans.requestVo.ClassResRq;
import com.taltalio.zjyd_android_student.beans.responseVo.ClassResRp;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebActivity;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebViewNoTouch;
import com.taltalio.zjyd_android_student.utils.IdsManage;
import com.taltalio.zjyd_android_student.utils.rv.DividerSpacingItemDecoration;
import com.taltalio.zjyd_android_student.views.StandardGSYVideoPlayerClassRes;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;
import com.taltalio.zjyd_base.base.errorhandling.OnErrorHandlingCallback;
import com.taltalio.zjyd_base.beans.UpdateStudyProgressEvent;
import com.taltalio.zjyd_base.utils.EmptyUtils;
import com.taltalio.zjyd_base.utils.HttpRequestUtil;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;
import com.taltalio.zjyd_base.utils.StartUtil;
import com.taltalio.zjyd_base.utils.StatusBarUtil;
import com.taltalio.zjyd_base.utils.StudyManage;
import com.zfdang.multiple_images_selector.ImagePagerActivity;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ClassResActivity extends BaseLoadDialogActivity {

    /**
     * Created on first use by getErrorHandlingManage; it wraps ivContentRoot, so it must not be
     * built before ButterKnife has bound the views.
     */
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;

    /**
     * Packs the lesson item and the join flag under the same keys that getLessonInfo and
     * isJsonCourse read back, so the keys must stay in sync.
     */
    public static void start(Activity mContext, LvItem item, boolean isJoinCourse) {
        Bundle mBundle = new Bundle();
        mBundle.putSerializable("lessonInfo", item);
        mBundle.putBoolean("isJoinCourse", isJoinCourse);
        StartUtil.start(mContext, ClassResActivity.class, mBundle);
    }

    /**
     * Read fresh from the intent on every call; requestNR dereferences its id, so the activity
     * needs this extra to be present.
     */
    private LvItem getLessonInfo() {
        return ((LvItem) getIntent().getSerializableExtra("lessonInfo"));
    }

    /**
     * Defaults to false when the extra is absent, which turns off progress recording in
     * recordLogic.
     */
    private boolean isJsonCourse() {
        return getIntent().getBooleanExtra("isJoinCourse", false);
    }

    /**
     * The resource now shown; null until the first successful response with a non-empty list, and
     * replaced by each load call.
     */
    private ClassResInfo currentClassResInfo;

    private ClassResInfo getCurrentClassResInfo() {
        return currentClassResInfo;
    }

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_class_dir_lesson)
    TextView ivClassDirLesson;
    @BindView(R.id.iv_list)
    RecyclerView ivList;
    @BindView(R.id.iv_video)
    StandardGSYVideoPlayerClassRes ivVideo;
    @BindView(R.id.iv_web_view)
    X5WebViewNoTouch ivWebView;
    @BindView(R.id.iv_web_magnifying)
    ImageView ivWebMagnifying;
    @BindView(R.id.iv_web_root)
    RelativeLayout ivWebRoot;
    @BindView(R.id.iv_audio_root)
    RelativeLayout ivAudioRoot;
    @BindView(R.id.iv_audio_start)
    ImageView ivAudioStart;
    @BindView(R.id.iv_audio_progress)
    SeekBar ivAudioProgress;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_audio_current_time)
    TextView ivAudioCurrentTime;
    @BindView(R.id.iv_audio_max_time)
    TextView ivAudioMaxTime;
    @BindView(R.id.iv_no_preview_img)
    ImageView ivNoPreviewImg;
    @BindView(R.id.iv_no_preview_txt)
    TextView ivNoPreviewTxt;
    @BindView(R.id.iv_no_preview_root)
    RelativeLayout ivNoPreviewRoot;
    @BindView(R.id.iv_content_root)
    LinearLayout ivContentRoot;

    //判断该视频是否可以播放
    private boolean isPlay;
    //判断该视频是否暂停
    private boolean isPause;
    /**
     * Handles rotation for the video's fullscreen; it is disabled when the player is built,
     * enabled only once a video reports onPrepared, and toggled off while the lock button is
     * engaged.
     */
    private OrientationUtils orientationUtils;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_class_res;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The order matters: onInit binds views and builds the list and player, onListener
        // attaches handlers to those bound views, and only then does requestNR start the fetch
        // whose callback fills them.
        super.onCreate(savedInstanceState);
        onInit();
        onListener();
        requestNR();
    }

    @Override
    protected IBasePresenter createPresenter() {
        // No presenter is used; this screen calls Api directly in requestNR.
        return null;
    }

    private void onInit() {
        ButterKnife.bind(this);
        BarUtils.setStatusBarLightMode(this, true);
        BarUtils.transparentStatusBar(this);
        StatusBarUtil.setTitleHeight(ivTitleRoot, this);
        setupList();
        onInitVideo();
    }

    private ClassResListAdapter classResListAdapter;

    private void onListener() {
        // The title back button records progress before finishing; onBackPressed does the same for
        // the system back key.
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                recordLogic();
                finish();
            }
        });
        ivWebMagnifying.setOnClickListener(new OnNoDoubleClickListener() {
            // Opens the current resource full-size: images (type 3) go to the image pager with the
            // same media address loadWebUrlImgAndFlash uses, documents (1 or 8) open X5WebActivity
            // on officeUrl plus fileId, and any other type does nothing.
            @Override
            public void onNoDoubleClick(View v) {
                if (getCurrentClassResInfo().mediaType == 3) {
                    List<String> list = new ArrayList<>();
                    list.add("https://media.example/api/media/api/v1/media/getMedia/" + getCurrentClassResInfo().fileId);
                    ImagePagerActivity.startImageLocalPagerActivity(ClassResActivity.this, list, 0, null);
                } else if (getCurrentClassResInfo().mediaType == 1
                        || getCurrentClassResInfo().mediaType == 8) {
                    WebInfo webInfo = new WebInfo();
                    webInfo.title = getCurrentClassResInfo().title;
                    webInfo.url = getCurrentClassResInfo().officeUrl
                            + getCurrentClassResInfo().fileId;
                    X5WebActivity.start(ClassResActivity.this, webInfo);
                }
            }
        });
        //音频播放
        ivAudioStart.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // isReady is false from loadAudio until onPrepared, so taps during preparation are
                // ignored rather than calling start on a player that is not prepared.
                if (!isReady) {
                    return;
                }
                // The icon shows the action the next tap will take: the start icon while paused,
                // the pause icon while playing.
                if (audioMediaPlayer.isPlaying()) {
                    audioMediaPlayer.pause();
                    ivAudioStart.setImageResource(R.drawable.ic_video_start);
                } else {
                    ivAudioStart.setImageResource(R.drawable.ic_video_pause);
                    audioMediaPlayer.start();
                }
            }
        });
        ivAudioProgress.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                // This also runs when the tick calls setProgress, so only user drags seek the
                // player.
                if (!isReady || !fromUser) {
                    return;
                }
                // Progress units are milliseconds because onPrepared sets the bar's max to the
                // duration; for example, dragging to 30000 on a 120000 max seeks to 0:30.
                audioMediaPlayer.seekTo(progress);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {

            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {

            }
        });
    }

    /**
     * Registers this resource with the StudyManage singleton and starts timing; stopStudy later
     * closes the session, so each load should be preceded by recordLogic for the previous
     * resource, as the list click handler does.
     */
    private void startStudy(String resourceId, int resourceType) {
        StudyManage.getInstance().setInfo(resourceId, resourceType, 2);
        StudyManage.getInstance().startStudy();
    }

    private void requestNR() {
        ClassResRq requestVo = new ClassResRq();
        // The catalog id comes from the lesson passed to start; the category comes from the shared
        // IdsManage singleton.
        requestVo.catalogId = getLessonInfo().id;
        requestVo.type = IdsManage.getInstance().getCourseCategory();
        // The loading dialog is handed to Api together with the request so it can show while the
        // call runs.
        Api.requestWithResponse(ApiManage.getXzgApi(18500).getResourceByCatalog(HttpRequestUtil.body(requestVo))
                , this
                , getLoadingDialog()
                , new OnNetWorkResponse<ClassResRp>() {
                    @Override
                    public void onSuccess(ClassResRp responseVo) {
                        ivClassDirLesson.setText(EmptyUtils.isEmptyToString(responseVo.catalogName));
                        // A null list is turned into an empty one so setResListData shows the
                        // no-resource state instead of failing on size().
                        if (responseVo.appResourceDetailVos == null) {
                            setResListData(new ArrayList<ClassResInfo>());
                        } else {
                            setResListData(responseVo.appResourceDetailVos);
                        }
                    }

                    @Override
                    public void onError(Throwable e, int code, String msg) {
                        ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
                        errorHandlingInfo.code = code;
                        errorHandlingInfo.message = msg;
                        // The four listed codes report failure type 0 and any other code reports
                        // type 2; onFail customizes only type 1, so these two keep the error
                        // view's image and text as they are.
                        switch (code) {
                            case -1004:
                            case -1002:
                            case -1001:
                            case -1000:
                                getErrorHandlingManage().loadFail(errorHandlingInfo, 0);
                                break;
                            default:
                                getErrorHandlingManage().loadFail(errorHandlingInfo, 2);
                                break;
                        }
                    }
                });
    }

    private void setupList() {
        ivList.setLayoutManager(new LinearLayoutManager(this));
        // Spacing values come from dimension resources in pixels; the int cast drops any fraction.
        DividerSpacingItemDecoration awesomeSpacingItemDecoration = new DividerSpacingItemDecoration((int) getResources().getDimension(R.dimen.dp_15),
                1,
                (int) getResources().getDimension(R.dimen.dp_20),
                true);
        ivList.addItemDecoration(awesomeSpacingItemDecoration);
        ivList.setAdapter(getClassResListAdapter());
    }

    private void setResListData(List<ClassResInfo> list) {
        // An empty list shows failure type 1, which onFail labels as having no resources;
        // otherwise the first item loads and auto-plays. The adapter receives the list in both
        // cases.
        if (list.size() == 0) {
            getErrorHandlingManage().loadFail(null, 1);
        } else {
            getErrorHandlingManage().loadSuccess();
            load(list.get(0), true);
        }
        getClassResListAdapter().setNewData(list);
    }

    /**
     * @Description 视频播放器初始化
     */
    private void onInitVideo() {
        // The same icon serves for enlarge and shrink; the back button and title are hidden
        // inline, and the title reappears only in fullscreen through onEnterFullscreen.
        ivVideo.setEnlargeImageRes(R.drawable.ic_video_fullscreen);
        ivVideo.setShrinkImageRes(R.drawable.ic_video_fullscreen);
        ivVideo.getBackButton().setVisibility(View.GONE);
        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);

        //预览图
        ImageView imageView = new ImageView(this);
        // A blank ImageView fills the thumbnail slot; nothing loads an image into it here.
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        //外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, ivVideo);
        //初始化不打开外部的旋转
        orientationUtils.setEnable(false);
        GSYVideoOptionBuilder gsyVideoOption = new GSYVideoOptionBuilder();
        // Auto-rotation is off and fullscreen is entered through the custom fullscreen button
        // below; setNeedLockFull shows the lock button whose listener disables rotation while
        // locked.
        gsyVideoOption.setThumbImageView(imageView)
                .setIsTouchWiget(true)
                .setRotateViewAuto(false)
                .setLockLand(false)
                .setAutoFullWithSize(false)
                .setShowFullAnimation(false)
                .setNeedLockFull(true)
                .setCacheWithPlay(false)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                        //开始播放了才能旋转和全屏
                        orientationUtils.setEnable(true);
                        // isPlay becomes true only after a video has prepared, and onDestroy
                        // releases the video player only in that case.
                        isPlay = true;
                    }

                    @Override
                    public void onEnterFullscreen(String url, Object... objects) {
                        ivVideo.getTitleTextView().setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onQuitFullscreen(String url, Object... objects) {
                        ivVideo.getTitleTextView().setVisibility(View.INVISIBLE);
                        if (orientationUtils != null) {
                            // Returns the screen to portrait when fullscreen ends.
                            orientationUtils.backToProtVideo();
                        }
                    }
                }).setLockClickListener(new LockClickListener() {
            @Override
            public void onClick(View view, boolean lock) {
                if (orientationUtils != null) {
                    orientationUtils.setEnable(!lock);
                }
            }
        }).build(ivVideo);

        ivVideo.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps are ignored while the player is in state 1 or 7 and still inline; once
                // fullscreen, neither check blocks.
                if (ivVideo.getCurrentState() == 1 && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                if (ivVideo.getCurrentState() == 7 && !ivVideo.isIfCurrentIsFullscreen()) {
                    return;
                }
                //直接横屏
                orientationUtils.resolveByClick();

                //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
                ivVideo.startWindowFullscreen(ClassResActivity.this, true, true);
            }
        });
    }

    /**
     * Guards the audio controls; each loadAudio sets it false and that track's onPrepared sets it
     * true, so it reflects only the current track.
     */
    private boolean isReady = false;

    //加载资源
    private void load(ClassResInfo responseVo, boolean isAutoPlay) {
        // The study session starts before the pane is chosen, for every media type, including
        // those with no preview.
        startStudy(responseVo.id, responseVo.mediaType);
        currentClassResInfo = responseVo;
        ivTitle.setText(EmptyUtils.isEmptyToString(currentClassResInfo.title));
        // All four panes are hidden first so that exactly one becomes visible below; a mediaType
        // missing from the switch leaves all four hidden.
        ivVideo.setVisibility(View.GONE);
        ivAudioRoot.setVisibility(View.GONE);
        ivWebRoot.setVisibility(View.GONE);
        ivNoPreviewRoot.setVisibility(View.GONE);
        switch (responseVo.mediaType) {
            case 2:
            case 6:
            case 7:
            case 9:
                //无法预览
                ivNoPreviewRoot.setVisibility(View.VISIBLE);
                break;
            case 3: //图片
                ivWebRoot.setVisibility(View.VISIBLE);
                loadWebUrlImgAndFlash(responseVo);
                break;
            case 5: //视频播放
                ivVideo.setVisibility(View.VISIBLE);
                loadVideo(responseVo, isAutoPlay);
                break;
            case 4: //音频播放
                ivAudioRoot.setVisibility(View.VISIBLE);
                loadAudio(responseVo);
                break;
            case 99:  //暂无资源
                ivNoPreviewRoot.setVisibility(View.VISIBLE);
                break;
            case 1:
            case 8:
                ivWebRoot.setVisibility(View.VISIBLE);
                loadWebUrl(responseVo);
                break;
        }
    }

    private void loadVideo(ClassResInfo responseVo, boolean isAutoPlay) {
        // The stream address is the response's videoUrl prefix joined with fileId; every caller
        // shown passes isAutoPlay as true.
        String source1 = responseVo.videoUrl + responseVo.fileId;
        ivVideo.setUp(source1, true, responseVo.title);
        if (isAutoPlay) {
            ivVideo.startPlayLogic();
        }
    }


    //加载网页(根据路径)
    public void loadWebUrl(ClassResInfo responseVo) {
        // Documents load officeUrl joined with fileId into the web view; nothing loads if the view
        // is not bound.
        String url = responseVo.officeUrl + responseVo.fileId;
        if (ivWebView != null) {
            ivWebView.loadUrl(url);
        }
    }

    //加载网页(根据路径)
    public void loadWebUrlImgAndFlash(ClassResInfo responseVo) {
        // Images use a fixed media-service address with fileId appended, the same address the
        // magnifier opens in the image pager.
        String url = "https://media.example/api/media/api/v1/media/getMedia/" + responseVo.fileId;
        if (ivWebView != null) {
            ivWebView.loadUrl(url);
        }
    }

    //音频播放
    private MediaPlayer audioMediaPlayer;
    //音频播放的进度
    private int GET_AUDIO_PROGRESS = 0x79;
    /**
     * Ticks every 500 ms and, while the track plays, moves the seek bar and current-time label to
     * the player's position. It reposts even when paused or when the player is null, so the loop
     * runs until onCompletion, onError, a list switch or onDestroy removes the pending message. It
     * is created during construction on the main thread, so its callbacks run there and may touch
     * views.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (msg.what == GET_AUDIO_PROGRESS) {
                Log.d("loadAudio", "GET_AUDIO_PROGRESS");
                if (audioMediaPlayer != null) {
                    Log.d("loadAudio 是否播放", audioMediaPlayer.isPlaying() + "");
                    if (audioMediaPlayer.isPlaying()) {
                        int pos = audioMediaPlayer.getCurrentPosition();
                        Log.d("loadAudio pos", pos + "");
                        Log.d("loadAudio max", audioMediaPlayer.getDuration() + "");
                        ivAudioProgress.setProgress(pos);
                        ivAudioCurrentTime.setText(formatime(pos));
                    }
                }
                handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
            }
            return false;
        }
    });

    private void loadAudio(ClassResInfo responseVo) {
        // One MediaPlayer is reused across tracks; reset returns an existing one to the idle state
        // so setDataSource can be called again.
        if (audioMediaPlayer == null) {
            audioMediaPlayer = new MediaPlayer();
        } else {
            audioMediaPlayer.reset();
        }
        // Cleared before the new source is set, so the play button and seek bar ignore input until
        // this track is prepared.
        isReady = false;
        String path = responseVo.videoUrl + responseVo.fileId;
        try {
            audioMediaPlayer.setDataSource(path);
            audioMediaPlayer.prepareAsync();
            audioMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Playback starts as soon as the track is prepared, whatever isAutoPlay was.
                    // The bar's max is the duration in ms; for example, 185000 gives a max-time
                    // label of 03:05.
                    isReady = true;
                    mp.start();
                    Log.d("loadAudio max", audioMediaPlayer.getDuration() + "");
                    ivAudioProgress.setMax(audioMediaPlayer.getDuration());
                    ivAudioMaxTime.setText(formatime(audioMediaPlayer.getDuration()));
                    ivAudioStart.setImageResource(R.drawable.ic_video_pause);
                    // Starts the tick loop; because each tick reposts, the loop keeps running
                    // across pause and resume.
                    handler.sendEmptyMessageDelayed(GET_AUDIO_PROGRESS, 500);
                }
            });
            audioMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    Log.d("loadAudio", "onCompletion: play sound.");
                    ivAudioStart.setImageResource(R.drawable.ic_video_start);
                    // Stops the tick loop; the bar stays where the last tick left it.
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                }
            });
            audioMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
                    Log.d("loadAudio", "Play online sound onError: " + i + ", " + i1);
                    ivAudioStart.setImageResource(R.drawable.ic_video_start);
                    handler.removeMessages(GET_AUDIO_PROGRESS);
                    // Returning false makes MediaPlayer also call the completion listener after
                    // this one.
                    return false;
                }
            });
        } catch (IOException e) {
            // An IOException from setDataSource is only logged; the audio pane stays visible with
            // isReady false, so its controls do nothing.
            e.printStackTrace();
        }
    }

    /**
     * Formats milliseconds as minutes:seconds by treating the count as a Date; for example, 65000
     * gives 01:05.
     */
    private String formatime(int millis) {
        Date date = new Date(millis);
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("mm:ss");
        return simpleDateFormat.format(date);
    }

    /**
     * @Description 获取网络视频第一帧图片
     */
    public Bitmap getNetVideoBitmap(String path) {
        // Reads the first available frame of a network video with an empty header map; it returns
        // null if the source is rejected and releases the retriever in every case.
        MediaMetadataRetriever retr = new MediaMetadataRetriever();
        try {
            HashMap<String, String> headers = new HashMap<>();
            retr.setDataSource(path, headers);
            return retr.getFrameAtTime();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } finally {
            try { retr.release(); } catch (java.io.IOException e) { e.printStackTrace(); }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // Portrait is restored first, then backFromWindowFull consumes the key when leaving
        // fullscreen; only a back press from the inline view records progress and closes the
        // screen.
        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        if (GSYVideoManager.backFromWindowFull(this)) {
            return;
        }
        recordLogic();
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        // Pause and resume go to the current player, which is the fullscreen window's player while
        // in fullscreen; the audio player is not touched here.
        ivVideo.getCurrentPlayer().onVideoPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        ivVideo.getCurrentPlayer().onVideoResume(false);
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        // Cleanup runs in this order: the web view, then the tick loop and MediaPlayer, then the
        // video player (only if it ever prepared), then the rotation listener. audioMediaPlayer is
        // nulled after release so no later reference reaches the released player.
        super.onDestroy();
        if (ivWebView != null) {
            ivWebView.destroy();
        }
        handler.removeMessages(GET_AUDIO_PROGRESS);
        if (audioMediaPlayer != null) {
            audioMediaPlayer.release();
            audioMediaPlayer = null;
        }
        if (isPlay) {
            ivVideo.getCurrentPlayer().release();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }
    }

    private void recordLogic() {
        // Progress is recorded only for a joined course and only once a resource has loaded; both
        // back paths and the list click call this before leaving the current resource.
        if (isJsonCourse() && getCurrentClassResInfo() != null) {
            recordProgress(getCurrentClassResInfo());
        }
    }

    //记录进度
    private void recordProgress(ClassResInfo responseVo) {
        // Video and audio report their real position and duration in ms; every other type reports
        // 1 of 1, a full ratio.
        if (responseVo.mediaType == 5) { //视频
            if (ivVideo != null) {
                stopStudy(ivVideo.getCurrentPositionWhenPlaying(), ivVideo.getDuration(), false);
            }
        } else if (responseVo.mediaType == 4) { //音频
            if (audioMediaPlayer != null) {
                stopStudy(audioMediaPlayer.getCurrentPosition(), audioMediaPlayer.getDuration(), false);
            }
        } else if (responseVo.mediaType == 3 //图片
                || responseVo.mediaType == 1||responseVo.mediaType == 8) { //文档
            stopStudy(1, 1, false);
        } else {
            stopStudy(1, 1, false);
        }
    }


    //结束学习
    private void stopStudy(long currentPosition, long duration, boolean isCache) {
        // The isCache flag picks stopStudyC over stopStudy; every caller here passes false.
        StudyManage.getInstance().setProgress(currentPosition, duration);
        if (isCache) {
            StudyManage.getInstance().stopStudyC();
        } else {
            StudyManage.getInstance().stopStudy();
        }
        //更新进度
        EventBus.getDefault().post(new UpdateStudyProgressEvent());

        // Marks the selected list entry as learned in memory; the list is not redrawn here.
        if (getClassResListAdapter().getSelectData() != null) {
            getClassResListAdapter().getSelectData().existLearning = true;
        }
    }


    /**
     * Built lazily on first use from setupList, so the click listener is attached exactly once.
     */
    private ClassResListAdapter getClassResListAdapter() {
        if (classResListAdapter == null) {
            classResListAdapter = new ClassResListAdapter(new ArrayList<>());
            classResListAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    ClassResInfo info = getClassResListAdapter().getItem(position);
                    if (info == null) return;
                    // A tap on the resource already shown is ignored, so it neither records
                    // progress nor restarts playback.
                    if (info.id.equals(getCurrentClassResInfo().id)) return;
                    // Progress for the old resource is recorded before its players are reset,
                    // because recordProgress reads their current positions.
                    recordLogic();

                    if (ivVideo.isInPlayingState()) {
                        ivVideo.getCurrentPlayer().onVideoReset();
                    }
                    // Only a playing audio track is stopped here; loadAudio resets the player
                    // again anyway if the new item is audio.
                    if (audioMediaPlayer != null && audioMediaPlayer.isPlaying()) {
                        audioMediaPlayer.pause();
                        ivAudioProgress.setProgress(0);
                        audioMediaPlayer.reset();
                        handler.removeMessages(GET_AUDIO_PROGRESS);
                    }
                    // The selection moves before load so that a later stopStudy marks the newly
                    // shown entry through getSelectData.
                    getClassResListAdapter().setSelect(position);
                    load(info, true);
                }
            });
        }
        return classResListAdapter;
    }

    /**
     * Creates the manager on first call and attaches it to ivContentRoot. onFail sets the
     * no-resource image and text only for type 1, and for every type makes the image retry
     * requestNR.
     */
    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        if (errorHandlingManage == null) {
            errorHandlingManage = new ErrorHandlingManage<>(this);
            errorHandlingManage.setContainerView(ivContentRoot, new OnErrorHandlingCallback<ErrorHandlingInfo>() {
                @Override
                public void onFail(View errorHandlingView, int type, ErrorHandlingInfo errorHandlingInfo) {
                    TextView textView = errorHandlingView.findViewById(R.id.iv_msg);
                    ImageView imageView = errorHandlingView.findViewById(R.id.iv_img);
                    if (type == 1) {
                        imageView.setImageResource(R.drawable.ic_fail_common);
                        textView.setText("暂无资源");
                    }
                    imageView.setOnClickListener(new OnNoDoubleClickListener() {
                        @Override
                        public void onNoDoubleClick(View v) {
                            requestNR();
                        }
                    });
                }
            });
        }
        return errorHandlingManage;
    }
}
