/*
 * Connects the DialogNewDir fields to the views of its inflated layout, as ButterKnife.bind does
 * when handed the dialog and its root view, and releases them again in unbind. Every lookup is
 * required, so a layout lacking one of these ids fails at bind time instead of leaving a null
 * field.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogNewDir_ViewBinding implements Unbinder {
  private DialogNewDir target;

  public DialogNewDir_ViewBinding(DialogNewDir target, View source) {
    this.target = target;

    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", EditText.class);
    target.ivCancelBtn = Utils.findRequiredViewAsType(source, R.id.iv_cancel_btn, "field 'ivCancelBtn'", TextView.class);
    // ivP1 is looked up as a plain View, so no type check applies to it.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogNewDir target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.ivMsg = null;
    target.ivCancelBtn = null;
    target.ivP1 = null;
    target.ivConfirmBtn = null;
  }
}
