/*
 * Assigns the eight view fields of ForgetPasswordActivity by looking each one up by id, and clears
 * them all again on unbind. The one-argument constructor searches the activity window's decor
 * view, and the two-argument constructor searches any given root view.
 */
package com.taltalio.zjyd_android_student.ui.forgetPassword;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  private ForgetPasswordActivity target;

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType finds the view by id and casts it to the given class. The quoted
    // field name is used in the error message if the view is missing or has the wrong type.
    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBack'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", TextView.class);
    target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", ClearEditText.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ClearEditText.class);
    target.ivGetCode = Utils.findRequiredViewAsType(source, R.id.iv_get_code, "field 'ivGetCode'", TextView.class);
    target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", TextView.class);
  }

  @Override
  public void unbind() {
    ForgetPasswordActivity target = this.target;
    // target is cleared before the fields, so a second unbind call throws instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBack = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivDescription = null;
    target.ivPhone = null;
    target.ivCode = null;
    target.ivGetCode = null;
    target.ivNext = null;
  }
}
