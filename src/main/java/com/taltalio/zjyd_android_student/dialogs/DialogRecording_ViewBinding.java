/*
 * Fills the four DialogRecording view fields from the inflated sheet layout when ButterKnife binds
 * the dialog, and sets them back to null in unbind. Every lookup is required, so a missing id
 * fails during binding. The two button fields are fetched as plain Views with no type check, while
 * the time text and the waveform are checked against their classes.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.VoiceLineViewCopy;

public class DialogRecording_ViewBinding implements Unbinder {
  private DialogRecording target;

  public DialogRecording_ViewBinding(DialogRecording target, View source) {
    this.target = target;

    target.ivRecordingTime = Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'ivRecordingTime'", TextView.class);
    target.ivRecordingStartBtn = Utils.findRequiredView(source, R.id.iv_recording_start_btn, "field 'ivRecordingStartBtn'");
    target.ivRecordingFinishBtn = Utils.findRequiredView(source, R.id.iv_recording_finish_btn, "field 'ivRecordingFinishBtn'");
    target.ivVoiceLine = Utils.findRequiredViewAsType(source, R.id.iv_voice_line, "field 'ivVoiceLine'", VoiceLineViewCopy.class);
  }

  @Override
  public void unbind() {
    DialogRecording target = this.target;
    // Unbinding twice throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivRecordingTime = null;
    target.ivRecordingStartBtn = null;
    target.ivRecordingFinishBtn = null;
    target.ivVoiceLine = null;
  }
}
