/*
 * Activity that lets the user record audio through an AudioRecorder instance and keeps one
 * TextView label showing the next available action. startAudio switches between starting a new
 * timestamp-named recording and stopping, pauseAudio switches between pausing and resuming, and
 * stopAudio always stops. onPause pauses a running recording and onDestroy releases the recorder.
 * The first two handlers catch IllegalStateException and show its message in a toast.
 */
package com.taltalio.zjyd_android_student.ui.notes.audio;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.taltalio.zjyd_android_student.R;

import java.text.SimpleDateFormat;
import java.util.Date;

public class AudioRecorderActivity extends AppCompatActivity {

    @BindView(R.id.iv_txt)
    TextView ivTxt;

    private AudioRecorder mAudioRecorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_audio_recorder_demo);
        // Binding must follow setContentView, because the required lookup of iv_txt searches the
        // inflated view tree and would fail before it exists.
        ButterKnife.bind(this);
        mAudioRecorder = AudioRecorder.getInstance();
    }

    // Starts a new recording when idle, otherwise stops the current one
    public void startAudio(View view) {
        try {
            // Only STATUS_NO_READY starts a new file; any other status, including a paused one,
            // goes to stopRecord.
            if (mAudioRecorder.getStatus() == AudioRecorder.Status.STATUS_NO_READY) {
                // Pattern "HH" is the 24-hour clock, so 01:05 and 13:05 on the same day give
                // different names.
                String fileName = new SimpleDateFormat("yyyyMMddHHmmss").format(new Date());
                mAudioRecorder.createDefaultAudio(fileName);
                mAudioRecorder.startRecord(null);
                ivTxt.setText("停止录音");
            } else {
                mAudioRecorder.stopRecord();
                ivTxt.setText("开始录音");
            }
        } catch (IllegalStateException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    // Pauses a running recording, otherwise resumes it
    public void pauseAudio(View view) {
        try {
            if (mAudioRecorder.getStatus() == AudioRecorder.Status.STATUS_START) {
                mAudioRecorder.pauseRecord();
                ivTxt.setText("继续录音");
            } else {
                mAudioRecorder.startRecord(null);
                ivTxt.setText("暂停录音");
            }
        } catch (IllegalStateException e) {
            Toast.makeText(this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    public void stopAudio(View view) {
        // There is no try/catch here, so an IllegalStateException from stopRecord is not turned
        // into a toast as in the other handlers.
        mAudioRecorder.stopRecord();
        ivTxt.setText("开始录音");
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Only a running recording is paused. Nothing resumes it when the activity returns; the
        // label asks the user to continue.
        if(mAudioRecorder.getStatus()== AudioRecorder.Status.STATUS_START){
            mAudioRecorder.pauseRecord();
            ivTxt.setText("继续录音");
        }
    }

    @Override
    protected void onDestroy() {
        // release runs on every destroy, whatever the status, before the superclass teardown.
        mAudioRecorder.release();
        super.onDestroy();
    }

}
