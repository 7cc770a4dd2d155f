/*
 * Connects DialogClassActResponderResult's five view fields to the inflated layout, including the
 * list and failure panel that its onInitView toggles, and clears them on unbind.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogClassActResponderResult_ViewBinding implements Unbinder {
  private DialogClassActResponderResult target;

  public DialogClassActResponderResult_ViewBinding(DialogClassActResponderResult target,
      View source) {
    this.target = target;

    // A missing id or a view of another class makes the lookup throw, naming the field in the
    // message, so the layout and the field types must stay in step.
    target.ivResponderList = Utils.findRequiredViewAsType(source, R.id.iv_responder_list, "field 'ivResponderList'", RecyclerView.class);
    target.ivResponderFailDesc = Utils.findRequiredViewAsType(source, R.id.iv_responder_fail_desc, "field 'ivResponderFailDesc'", TextView.class);
    target.ivResponderFailRoot = Utils.findRequiredViewAsType(source, R.id.iv_responder_fail_root, "field 'ivResponderFailRoot'", LinearLayout.class);
    target.ivResponderListRoot = Utils.findRequiredViewAsType(source, R.id.iv_responder_list_root, "field 'ivResponderListRoot'", LinearLayout.class);
    target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    DialogClassActResponderResult target = this.target;
    // target is cleared before the fields, so any repeated unbind throws instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivResponderList = null;
    target.ivResponderFailDesc = null;
    target.ivResponderFailRoot = null;
    target.ivResponderListRoot = null;
    target.ivConfirmBtn = null;
  }
}
