/*
 * Fills the fragment's four view fields from the inflated layout and clears them on unbind.
 * findRequiredViewAsType throws if an id is missing or the view has the wrong type, so the layout
 * must contain all four.
 */
package com.taltalio.zjyd_android_student.ui.mobStu.fmg.res;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class MobResFragment_ViewBinding implements Unbinder {
  private MobResFragment target;

  public MobResFragment_ViewBinding(MobResFragment target, View source) {
    this.target = target;

    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivAddNotesBtn = Utils.findRequiredViewAsType(source, R.id.iv_add_notes_btn, "field 'ivAddNotesBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    MobResFragment target = this.target;
    // A second unbind call throws, because target was already set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding no longer holds the
    // fragment.
    this.target = null;

    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivAddNotesBtn = null;
  }
}
