/*
 * Finds the image and button views of DialogClassActResponder by id when ButterKnife.bind runs in
 * its onInitView, and nulls both fields on unbind.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogClassActResponder_ViewBinding implements Unbinder {
  private DialogClassActResponder target;

  public DialogClassActResponder_ViewBinding(DialogClassActResponder target, View source) {
    this.target = target;

    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSignBtn = Utils.findRequiredViewAsType(source, R.id.iv_sign_btn, "field 'ivSignBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogClassActResponder target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivSignBtn = null;
  }
}
