/*
 * Binds three views from a source view into a TodayClassFragment's ivList, ivContentRoot and
 * ivRefresh fields, and nulls them in unbind. Each lookup uses ButterKnife's
 * findRequiredViewAsType, which throws naming the quoted field if the id is absent or the view
 * type differs.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class TodayClassFragment_ViewBinding implements Unbinder {
  private TodayClassFragment target;

  @UiThread
  public TodayClassFragment_ViewBinding(TodayClassFragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayClassFragment target = this.target;
    // Because unbind nulls the target, a repeated call finds null here and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
