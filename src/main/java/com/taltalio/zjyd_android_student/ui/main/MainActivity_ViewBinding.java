/*
 * Binds MainActivity's pager field and tab-strip field to their views by id, and clears them again
 * on unbind. The one-argument constructor searches the window's decor view. unbind may run only
 * once; a second call throws IllegalStateException.
 */
package com.taltalio.zjyd_android_student.ui.main;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  public MainActivity_ViewBinding(MainActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // Fails if the view is missing or of another type; the quoted field name is used in that error
    // message.
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
  }

  @Override
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivViewpager = null;
    target.ivIndicator = null;
  }
}
