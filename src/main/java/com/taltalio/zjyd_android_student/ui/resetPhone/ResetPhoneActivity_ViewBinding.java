/*
 * Fills the eight annotated view fields of ResetPhoneActivity by looking each id up under a root
 * view, and nulls them all again on unbind. Every lookup is required and typed, so a missing id or
 * a view of the wrong class fails at bind time with a message naming the field. Unbind works only
 * once because target is cleared first.
 */
package com.taltalio.zjyd_android_student.ui.resetPhone;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

public class ResetPhoneActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets it to null so the binding counts as cleared.
   */
  private ResetPhoneActivity target;

  @UiThread
  public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target) {
    // Searches from the window's decor view, so the content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPhoneActivity_ViewBinding(ResetPhoneActivity target, View source) {
    this.target = target;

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
    ResetPhoneActivity target = this.target;
    // A second unbind finds target already null and throws rather than clearing fields again.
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
