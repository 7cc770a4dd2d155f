/*
 * Wires each widget field of AddNotesActivity to a view from its layout and clears those fields
 * again, following ButterKnife's Unbinder contract. The one-argument constructor searches the
 * activity's decor view, and the two-argument one searches any given root. Both store the target
 * so that unbind can later null every field they filled. Each lookup is required: a missing id or
 * a view of the wrong class fails the constructor, so the layout and these field types must change
 * together. A second call to unbind throws, because the first call drops the target reference.
 */
package com.taltalio.zjyd_android_student.ui.notes.add;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.rex.editor.view.RichEditorNew;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.VoiceLineViewCopy;

public class AddNotesActivity_ViewBinding implements Unbinder {
  /**
   * Set only between construction and unbind; null afterwards marks the bindings as already
   * cleared.
   */
  private AddNotesActivity target;

  public AddNotesActivity_ViewBinding(AddNotesActivity target) {
    // The decor view is the window's top view, so every id in the activity's content layout lies
    // beneath it; the content must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  public AddNotesActivity_ViewBinding(AddNotesActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the id under source and casts it to the given class; the quoted
    // field name only appears in the error raised when the view is missing or has another type.
    target.ivFinishBtn = Utils.findRequiredViewAsType(source, R.id.iv_finish_btn, "field 'ivFinishBtn'", TextView.class);
    target.ivNotesBackLeft = Utils.findRequiredViewAsType(source, R.id.iv_notes_back_left, "field 'ivNotesBackLeft'", ImageView.class);
    target.ivNotesBackRight = Utils.findRequiredViewAsType(source, R.id.iv_notes_back_right, "field 'ivNotesBackRight'", ImageView.class);
    target.ivClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'ivClose'", ImageView.class);
    // Plain findRequiredView returns a bare View, so ivP1 and the other untyped fields place no
    // demand on the widget class used in the layout.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    // richEditor and ivVoiceLine use custom view classes, so the layout must inflate those classes
    // at these ids for the cast to succeed.
    target.richEditor = Utils.findRequiredViewAsType(source, R.id.richEditor, "field 'richEditor'", RichEditorNew.class);
    target.ivMenuRoot = Utils.findRequiredViewAsType(source, R.id.iv_menu_root, "field 'ivMenuRoot'", LinearLayout.class);
    target.ivJp = Utils.findRequiredViewAsType(source, R.id.iv_jp, "field 'ivJp'", ImageView.class);
    target.ivJpBtn = Utils.findRequiredViewAsType(source, R.id.iv_jp_btn, "field 'ivJpBtn'", LinearLayout.class);
    target.ivXj = Utils.findRequiredViewAsType(source, R.id.iv_xj, "field 'ivXj'", ImageView.class);
    target.ivXjBtn = Utils.findRequiredViewAsType(source, R.id.iv_xj_btn, "field 'ivXjBtn'", LinearLayout.class);
    target.ivYy = Utils.findRequiredViewAsType(source, R.id.iv_yy, "field 'ivYy'", ImageView.class);
    target.ivYyBtn = Utils.findRequiredViewAsType(source, R.id.iv_yy_btn, "field 'ivYyBtn'", LinearLayout.class);
    target.ivJc = Utils.findRequiredViewAsType(source, R.id.iv_jc, "field 'ivJc'", ImageView.class);
    target.ivJcBtn = Utils.findRequiredViewAsType(source, R.id.iv_jc_btn, "field 'ivJcBtn'", LinearLayout.class);
    target.ivWx = Utils.findRequiredViewAsType(source, R.id.iv_wx, "field 'ivWx'", ImageView.class);
    target.ivWxBtn = Utils.findRequiredViewAsType(source, R.id.iv_wx_btn, "field 'ivWxBtn'", LinearLayout.class);
    target.ivYx = Utils.findRequiredViewAsType(source, R.id.iv_yx, "field 'ivYx'", ImageView.class);
    target.ivYxBtn = Utils.findRequiredViewAsType(source, R.id.iv_yx_btn, "field 'ivYxBtn'", LinearLayout.class);
    target.ivNotesTitle = Utils.findRequiredViewAsType(source, R.id.iv_notes_title, "field 'ivNotesTitle'", EditText.class);
    target.ivRecordingBg = Utils.findRequiredView(source, R.id.iv_recording_bg, "field 'ivRecordingBg'");
    target.ivRecordingRoot = Utils.findRequiredViewAsType(source, R.id.iv_recording_root, "field 'ivRecordingRoot'", LinearLayout.class);
    target.ivVoiceLine = Utils.findRequiredViewAsType(source, R.id.iv_voice_line, "field 'ivVoiceLine'", VoiceLineViewCopy.class);
    target.ivRecordingTime = Utils.findRequiredViewAsType(source, R.id.iv_recording_time, "field 'ivRecordingTime'", TextView.class);
    target.ivRecordingStartBtn = Utils.findRequiredView(source, R.id.iv_recording_start_btn, "field 'ivRecordingStartBtn'");
    target.ivRecordingFinishBtn = Utils.findRequiredView(source, R.id.iv_recording_finish_btn, "field 'ivRecordingFinishBtn'");
    target.ivRecordingTitle = Utils.findRequiredViewAsType(source, R.id.iv_recording_title, "field 'ivRecordingTitle'", TextView.class);
    target.ivRecordingArrowTop = Utils.findRequiredViewAsType(source, R.id.iv_recording_arrow_top, "field 'ivRecordingArrowTop'", ImageView.class);
    target.ivRecordingTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_recording_title_root, "field 'ivRecordingTitleRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    AddNotesActivity target = this.target;
    // The target is read into a local, checked, and then cleared, so any later call to unbind hits
    // this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field releases the activity's references to its views; this set must match the
    // fields assigned in the constructor one for one.
    target.ivFinishBtn = null;
    target.ivNotesBackLeft = null;
    target.ivNotesBackRight = null;
    target.ivClose = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.richEditor = null;
    target.ivMenuRoot = null;
    target.ivJp = null;
    target.ivJpBtn = null;
    target.ivXj = null;
    target.ivXjBtn = null;
    target.ivYy = null;
    target.ivYyBtn = null;
    target.ivJc = null;
    target.ivJcBtn = null;
    target.ivWx = null;
    target.ivWxBtn = null;
    target.ivYx = null;
    target.ivYxBtn = null;
    target.ivNotesTitle = null;
    target.ivRecordingBg = null;
    target.ivRecordingRoot = null;
    target.ivVoiceLine = null;
    target.ivRecordingTime = null;
    target.ivRecordingStartBtn = null;
    target.ivRecordingFinishBtn = null;
    target.ivRecordingTitle = null;
    target.ivRecordingArrowTop = null;
    target.ivRecordingTitleRoot = null;
  }
}
