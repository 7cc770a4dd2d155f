/*
 * Finds each bound view of LoginActivity by id and assigns it to the matching field, and clears
 * the fields again on unbind. Utils.findRequiredView and findRequiredViewAsType throw when a view
 * is missing or has the wrong type, with the field name in the message.
 */
package com.taltalio.zjyd_android_student.ui.login;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.editText.ClearEditText;
import com.taltalio.zjyd_base.views.editText.PasswordEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // The single-argument form searches the activity window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    target.ivPlaceholder = Utils.findRequiredView(source, R.id.iv_placeholder, "field 'ivPlaceholder'");
    target.ivUsername = Utils.findRequiredViewAsType(source, R.id.iv_username, "field 'ivUsername'", ClearEditText.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", PasswordEditText.class);
    target.ivForgetPassword = Utils.findRequiredViewAsType(source, R.id.iv_forget_password, "field 'ivForgetPassword'", TextView.class);
    target.ivLogin = Utils.findRequiredViewAsType(source, R.id.iv_login, "field 'ivLogin'", TextView.class);
    target.ivLoginAgreement = Utils.findRequiredViewAsType(source, R.id.iv_login_agreement, "field 'ivLoginAgreement'", ImageView.class);
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlaceholder = null;
    target.ivUsername = null;
    target.ivPassword = null;
    target.ivForgetPassword = null;
    target.ivLogin = null;
    target.ivLoginAgreement = null;
  }
}
