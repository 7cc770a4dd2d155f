/*
 * Assigns FindFragment3's three view fields from the given root when constructed and clears them
 * on unbind. Each lookup throws if the id is missing or has another type. A second unbind throws
 * IllegalStateException, because the first call has already nulled the stored target.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;

public class FindFragment3_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until the first unbind call.
   */
  private FindFragment3 target;

  public FindFragment3_ViewBinding(FindFragment3 target, View source) {
    this.target = target;

    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
  }

  @Override
  public void unbind() {
    FindFragment3 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivIndicator = null;
    target.ivTitleRoot = null;
    target.ivViewpager = null;
  }
}
