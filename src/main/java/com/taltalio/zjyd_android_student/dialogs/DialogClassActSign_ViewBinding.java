/*
 * Binds the image and sign-button fields of a DialogClassActSign from its root view and nulls them
 * on unbind, which may run only once.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogClassActSign_ViewBinding implements Unbinder {
  private DialogClassActSign target;

  public DialogClassActSign_ViewBinding(DialogClassActSign target, View source) {
    this.target = target;

    // Both fields are ImageView, so a view of another type under either id makes the lookup throw.
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivSignBtn = Utils.findRequiredViewAsType(source, R.id.iv_sign_btn, "field 'ivSignBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    DialogClassActSign target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivImg = null;
    target.ivSignBtn = null;
  }
}
