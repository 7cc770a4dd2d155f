/*
 * Fills the four @BindView fields of ResPreviewFailActivity by looking up each id under a source
 * view, and clears them again in unbind. The lookups are required ones, so a layout missing any of
 * these ids fails at bind time with the field name in the message.
 */
package com.taltalio.zjyd_android_student.ui.resPreview;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class ResPreviewFailActivity_ViewBinding implements Unbinder {
  private ResPreviewFailActivity target;

  public ResPreviewFailActivity_ViewBinding(ResPreviewFailActivity target) {
    // With no source given, the window's decor view is searched, so the activity's content view
    // must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public ResPreviewFailActivity_ViewBinding(ResPreviewFailActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ResPreviewFailActivity target = this.target;
    // unbind can run only once, because the first call nulls target and any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
  }
}
