/*
 * Binds a FindFragment's indicator, title-bar root and pager fields to the views with matching ids
 * found under a given root view, and clears those fields on unbind. Each lookup names its field,
 * so a missing or wrongly typed view fails with a message saying which field it was for.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;

public class FindFragment_ViewBinding implements Unbinder {
  private FindFragment target;

  public FindFragment_ViewBinding(FindFragment target, View source) {
    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    FindFragment target = this.target;
    // A second unbind finds the target already null and throws, so the bindings can be cleared
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivTitleRoot = null;
    target.ivViewpager = null;
  }
}
