/*
 * Looks up the three views of a DialogClassActSelectPeopleResult in a given root view and stores
 * them in its fields, then clears those fields on unbind. The instance keeps its target only until
 * the first unbind.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogClassActSelectPeopleResult_ViewBinding implements Unbinder {
  private DialogClassActSelectPeopleResult target;

  public DialogClassActSelectPeopleResult_ViewBinding(
      DialogClassActSelectPeopleResult target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the quoted field if the id is absent from the source
    // view or the view has another type.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivResultDesc = Utils.findRequiredViewAsType(source, R.id.iv_result_desc, "field 'ivResultDesc'", TextView.class);
    target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogClassActSelectPeopleResult target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivResultDesc = null;
    target.ivConfirmBtn = null;
  }
}
