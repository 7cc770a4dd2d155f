/*
 * Binds a MyClassActivity's title, indicator and pager fields to the views with matching ids, and
 * nulls them again on unbind. With only the activity given, lookups search the window's decor
 * view; otherwise they search the view passed in. Every id is required, so a missing view fails
 * while binding rather than surfacing later as a null field.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;

public class MyClassActivity_ViewBinding implements Unbinder {
  private MyClassActivity target;

  public MyClassActivity_ViewBinding(MyClassActivity target) {
    // The decor view holds the whole window, so every id in the activity's content can be found
    // from it.
    this(target, target.getWindow().getDecorView());
  }

  public MyClassActivity_ViewBinding(MyClassActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // ivP1 is declared as a plain View, so no type check is needed and the untyped lookup is used.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    MyClassActivity target = this.target;
    // The target is read into a local and the field nulled first, so a repeated unbind throws
    // instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
  }
}
