/*
 * Connects DialogClassActGroup's five view fields to the views in its inflated layout and clears
 * them again; ButterKnife.bind in the dialog's onInitView creates this binding.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogClassActGroup_ViewBinding implements Unbinder {
  private DialogClassActGroup target;

  public DialogClassActGroup_ViewBinding(DialogClassActGroup target, View source) {
    this.target = target;

    // Each lookup finds the view by id and checks its type, failing with an error that names the
    // field if the layout lacks that id or the view has another type.
    target.ivGroupTitle = Utils.findRequiredViewAsType(source, R.id.iv_group_title, "field 'ivGroupTitle'", TextView.class);
    target.ivPeopleNumber = Utils.findRequiredViewAsType(source, R.id.iv_people_number, "field 'ivPeopleNumber'", TextView.class);
    target.ivGroupPeopleList = Utils.findRequiredViewAsType(source, R.id.iv_group_people_list, "field 'ivGroupPeopleList'", RecyclerView.class);
    target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", LinearLayout.class);
    target.ivGroupTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_group_title_bg, "field 'ivGroupTitleBg'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DialogClassActGroup target = this.target;
    // Clearing target first makes a second unbind fail fast instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields is what makes the view checks in the dialog's updateData skip the refresh
    // after unbinding.
    target.ivGroupTitle = null;
    target.ivPeopleNumber = null;
    target.ivGroupPeopleList = null;
    target.ivConfirmBtn = null;
    target.ivGroupTitleBg = null;
  }
}
