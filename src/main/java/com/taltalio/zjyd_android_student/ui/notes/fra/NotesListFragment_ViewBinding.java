/*
 * Connects the three layout views of NotesListFragment to its fields and clears those fields on
 * unbind.
 */
package com.taltalio.zjyd_android_student.ui.notes.fra;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class NotesListFragment_ViewBinding implements Unbinder {
  private NotesListFragment target;

  public NotesListFragment_ViewBinding(NotesListFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if a view id is missing from the layout or has another type,
    // and it names the field in the message.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
  }

  @Override
  public void unbind() {
    NotesListFragment target = this.target;
    // Unbinding twice throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
  }
}
