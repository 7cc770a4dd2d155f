/*
 * Puts three views of the fragment's layout into its fields when constructed and clears them on
 * unbind. The constructor looks each view up by id in the given root view and casts it to the
 * field's type.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.act;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class MobActFragment_ViewBinding implements Unbinder {
  private MobActFragment target;

  public MobActFragment_ViewBinding(MobActFragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    MobActFragment target = this.target;
    // this.target is nulled before the fields are cleared, so a second unbind throws here instead
    // of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
