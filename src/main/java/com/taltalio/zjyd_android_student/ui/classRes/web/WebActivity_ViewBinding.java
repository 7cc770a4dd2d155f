/*
 * Connects WebActivity's view fields to the views in its layout by id, and disconnects them again.
 * A missing id, or a view of another type, raises an error that names the field. unbind clears the
 * fields so the activity no longer refers to the views.
 */
package com.taltalio.zjyd_android_student.ui.classRes.web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivWeb = Utils.findRequiredViewAsType(source, R.id.iv_web, "field 'ivWeb'", YQWebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    // target is cleared on the first unbind, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivWeb = null;
  }
}
