/*
 * Fills the activity's four view fields by id lookup and clears them again on unbind. The
 * single-argument constructor searches the window's decor view. Each lookup fails if the id is
 * absent or, for typed fields, if the view has another type.
 */
package com.taltalio.zjyd_android_student.ui.act.selectPeople;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class ActSelectPeoActivity_ViewBinding implements Unbinder {
  private ActSelectPeoActivity target;

  public ActSelectPeoActivity_ViewBinding(ActSelectPeoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ActSelectPeoActivity_ViewBinding(ActSelectPeoActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ActSelectPeoActivity target = this.target;
    // A second unbind throws, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
  }
}
