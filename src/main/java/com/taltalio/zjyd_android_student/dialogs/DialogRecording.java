/*
 * Runs a bottom-anchored recording sheet: one button starts, pauses and resumes an AudioManager
 * recording, another ends it, while a Handler drives a volume waveform and a running clock. Taps
 * only ask AudioManager to prepare or pause. The AudioStateListener callbacks then switch the
 * button icon, recordingStatus and the Handler loops, so the UI follows what the recorder reports.
 * Elapsed time is oldTime, the sum of finished segments, plus the time since the latest startTime.
 * Finishing stops both loops before closing the recorder and dismissing.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.MyApp;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.utils.AudioManager;
import com.taltalio.zjyd_android_student.views.VoiceLineViewCopy;
import com.taltalio.zjyd_base.dialogs.BaseDialog;
import com.taltalio.zjyd_base.utils.DateUtils;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

import java.io.File;

/**
 * MSG_AUDIO_ING是为了记录录音时间
 * MSG_AUDIO_VO是为了实现波纹动画
 */

public class DialogRecording extends BaseDialog {
    private static final int MSG_AUDIO_VO = 0x112;
    private static final int MSG_AUDIO_ING = 0x113;

    @BindView(R.id.iv_recording_time)
    TextView ivRecordingTime;
    @BindView(R.id.iv_voice_line)
    VoiceLineViewCopy ivVoiceLine;
    @BindView(R.id.iv_recording_start_btn)
    View ivRecordingStartBtn;
    @BindView(R.id.iv_recording_finish_btn)
    View ivRecordingFinishBtn;

    /**
     * Start means nothing has been recorded yet, ing means recording and pause means held; a tap
     * in start or pause calls prepareAudio.
     */
    private int RECODING_STATUS_START = 0;
    private int RECODING_STATUS_ING = 2;
    private int RECODING_STATUS_PAUSE = 1;

    private int recordingStatus = RECODING_STATUS_START;
    private AudioManager audioManager;
    /**
     * Recordings go under a notes folder in the app's external cache directory, which is passed to
     * AudioManager.getInstance.
     */
    private String pathName = MyApp.getApp().getExternalCacheDir() + "/notes/";
    private long startTime;
    private long currentTime;
    /**
     * timeDiff is the length of the current segment; oldTime sums the segments closed by earlier
     * pauses.
     */
    private long timeDiff = 0;
    private long oldTime = 0;

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_AUDIO_VO:
                    // 获得音量
                    double ratio = (double) audioManager.getVoiceLevel();
                    double db = 0;// 分贝
                    // Levels of 1 or less show as 0; otherwise a level of 10 gives 20 dB and a
                    // level of 100 gives 40 dB.
                    if (ratio > 1) {
                        db = 20 * Math.log10(ratio);
                    }
                    ivVoiceLine.setVolume((int) db);
                    // The message re-posts itself, polling about every 30 ms until pause or finish
                    // removes it.
                    DialogRecording.this.mHandler.sendEmptyMessageDelayed(MSG_AUDIO_VO, 30);
                    break;
                case MSG_AUDIO_ING:
                    currentTime = System.currentTimeMillis();
                    timeDiff = currentTime - startTime;
                    // Example: 5 s recorded, then a pause (oldTime 5000), then a resume 3 s ago
                    // shows 8000 ms.
                    ivRecordingTime.setText(DateUtils.getTimeByTimeDiff(timeDiff + oldTime));
                    mHandler.sendEmptyMessageDelayed(MSG_AUDIO_ING, 1000);
                default:
                    break;
            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.dialog_recording;
    }

    @Override
    protected int dialogGravity() {
        return Gravity.BOTTOM;
    }

    @Override
    protected int getDialogStyle() {
        return R.style.DialogStyle_BottomAnim;
    }

    @Override
    protected void onInitView(View rootView, Bundle savedInstanceState) {
        ButterKnife.bind(this, rootView);
        audioManager = AudioManager.getInstance(pathName);
        audioManager.setOnAudioStateListener(new AudioManager.AudioStateListener() {
            @Override
            public void wellPrepared() {
                ivRecordingStartBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_pause));
                // The status becomes recording only here, once the recorder reports it is ready,
                // so a tap alone never changes it.
                recordingStatus = RECODING_STATUS_ING;
                // Resetting startTime on each resume keeps the paused interval out of the total.
                startTime = System.currentTimeMillis();
                ivVoiceLine.start();
                mHandler.sendEmptyMessageDelayed(MSG_AUDIO_VO, 30);
                mHandler.sendEmptyMessageDelayed(MSG_AUDIO_ING, 1000);
            }

            @Override
            public void pause() {
                ivRecordingStartBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_start));
                recordingStatus = RECODING_STATUS_PAUSE;
                ivVoiceLine.pause();
                // Both loops must stop here, or the clock would keep counting through the pause.
                mHandler.removeMessages(MSG_AUDIO_VO);
                mHandler.removeMessages(MSG_AUDIO_ING);
                timeDiff = System.currentTimeMillis() - startTime;
                // Adds this segment to oldTime, which the next resume's clock adds to its own
                // segment.
                oldTime = oldTime + timeDiff;
                // The finish button's icon shows whether the accumulated time passes the DateUtils
                // check.
                if (DateUtils.isEffectiveByTimeDiff(oldTime)) {
                    ivRecordingFinishBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_finish_click));
                } else {
                    ivRecordingFinishBtn.setBackground(ContextCompat.getDrawable(MyApp.getApp(), R.drawable.ic_recording_finish_unclick));
                }
            }

            @Override
            public void finish(File file) {
            }
        });

        ivRecordingStartBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                if (recordingStatus == RECODING_STATUS_START || recordingStatus == RECODING_STATUS_PAUSE) {
                    audioManager.prepareAudio();
                } else if (recordingStatus == RECODING_STATUS_ING) {
                    audioManager.pauseAudio();
                }
            }
        });

        ivRecordingFinishBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                // Clearing every pending message first stops both loops before the recorder is
                // finished and the views go away.
                mHandler.removeCallbacksAndMessages(null);
                audioManager.finish();
                dismiss();
            }
        });
    }
}
