/*
 * Fills the eight annotated view fields of ResetPasswordNewActivity by looking each id up under a
 * root view, and nulls them all again on unbind. Every lookup is required, so a layout that lacks
 * any of these ids fails at bind time with a message naming the field, or with the wrong type.
 * Unbind works only once because it clears target before nulling the fields.
 */
package com.taltalio.zjyd_android_student.ui.resetPasswordNew;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.editText.ClearEditTextCopy;

public class ResetPasswordNewActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set back to null by unbind to mark the binding as cleared.
   */
  private ResetPasswordNewActivity target;

  @UiThread
  public ResetPasswordNewActivity_ViewBinding(ResetPasswordNewActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when binding happens.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPasswordNewActivity_ViewBinding(ResetPasswordNewActivity target, View source) {
    this.target = target;

    // Each lookup also casts to the declared field type, so a view of another class under the same
    // id fails here.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivOldPassword = Utils.findRequiredViewAsType(source, R.id.iv_old_password, "field 'ivOldPassword'", ClearEditTextCopy.class);
    target.ivPassword = Utils.findRequiredViewAsType(source, R.id.iv_password, "field 'ivPassword'", ClearEditTextCopy.class);
    target.ivPasswordAgain = Utils.findRequiredViewAsType(source, R.id.iv_password_again, "field 'ivPasswordAgain'", ClearEditTextCopy.class);
    target.ivConfirm = Utils.findRequiredViewAsType(source, R.id.iv_confirm, "field 'ivConfirm'", TextView.class);
  }

  @Override
  public void unbind() {
    ResetPasswordNewActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivOldPassword = null;
    target.ivPassword = null;
    target.ivPasswordAgain = null;
    target.ivConfirm = null;
  }
}
