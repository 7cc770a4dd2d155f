/*
 * Fills the title field and the three option-button fields of a DialogClassroomModel from a root
 * view, and nulls them on unbind.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class DialogClassroomModel_ViewBinding implements Unbinder {
  private DialogClassroomModel target;

  public DialogClassroomModel_ViewBinding(DialogClassroomModel target, View source) {
    this.target = target;

    // All four views are looked up as TextView, and any id missing from the layout makes the
    // constructor throw with the field's name.
    target.ivCourseTitle = Utils.findRequiredViewAsType(source, R.id.iv_course_title, "field 'ivCourseTitle'", TextView.class);
    target.ivClassroomModelKqBtn = Utils.findRequiredViewAsType(source, R.id.iv_classroom_model_kq_btn, "field 'ivClassroomModelKqBtn'", TextView.class);
    target.ivClassroomModelKhBtn = Utils.findRequiredViewAsType(source, R.id.iv_classroom_model_kh_btn, "field 'ivClassroomModelKhBtn'", TextView.class);
    // Looking up Kh before Kz has no effect, since each field is set independently.
    target.ivClassroomModelKzBtn = Utils.findRequiredViewAsType(source, R.id.iv_classroom_model_kz_btn, "field 'ivClassroomModelKzBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogClassroomModel target = this.target;
    // Nulling target before the fields makes a repeat call throw rather than clear the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCourseTitle = null;
    target.ivClassroomModelKqBtn = null;
    target.ivClassroomModelKhBtn = null;
    target.ivClassroomModelKzBtn = null;
  }
}
