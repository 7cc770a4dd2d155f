/*
 * Binds the image, description and confirm-button fields of a DialogClassActSignResult from its
 * root view and releases them in unbind.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogClassActSignResult_ViewBinding implements Unbinder {
  private DialogClassActSignResult target;

  public DialogClassActSignResult_ViewBinding(DialogClassActSignResult target, View source) {
    this.target = target;

    // All three ids must exist in the layout the dialog inflates, or the constructor throws.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivResultDesc = Utils.findRequiredViewAsType(source, R.id.iv_result_desc, "field 'ivResultDesc'", TextView.class);
    target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogClassActSignResult target = this.target;
    // A second unbind throws with this message, because the first call already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivResultDesc = null;
    target.ivConfirmBtn = null;
  }
}
