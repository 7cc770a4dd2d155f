/*
 * Connects ResetPasswordActivity's seven @BindView fields to views found by id under a source
 * view, and releases them in unbind. Each lookup is required and typed. A missing id or a view of
 * the wrong class fails at construction with the field name in the message, and both password
 * views must be PasswordEditText instances.
 */
package com.taltalio.zjyd_android_student.ui.resetPassword;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    // Uses the window's decor view as the search root; it holds the layout once the content view
    // is set.
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target, View source) {
    this.target = target;

    target.ivTitleBack = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBack'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", TextView.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditText.class);
    target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_again, "field 'ivPasswordAgain'", PasswordEditText.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Guards against a second unbind: the first call nulls target, so any repeat throws instead of
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these fields are nulled, any use of the views through the activity throws a
    // NullPointerException.
    target.ivTitleBack = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivDescription = null;
    target.ivPassword = null;
    target.ivPasswordAgain = null;
    target.ivConfirm = null;
  }
}
