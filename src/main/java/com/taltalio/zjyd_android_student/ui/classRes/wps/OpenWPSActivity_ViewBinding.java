/*
 * Links OpenWPSActivity's fields, including the SuperFileView container, to the views in its
 * layout by id, and clears them on unbind. A missing id, or a view of the wrong type, raises an
 * error that names the field.
 */
package com.taltalio.zjyd_android_student.ui.classRes.wps;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.SuperFileView;

public class OpenWPSActivity_ViewBinding implements Unbinder {
  private OpenWPSActivity target;

  public OpenWPSActivity_ViewBinding(OpenWPSActivity target) {
    // Searches for ids across the window's decor view, which is the activity's full content.
    this(target, target.getWindow().getDecorView());
  }

  public OpenWPSActivity_ViewBinding(OpenWPSActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", SuperFileView.class);
  }

  @Override
  public void unbind() {
    OpenWPSActivity target = this.target;
    // target is nulled on the first unbind, so a second call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivContainer = null;
  }
}
