/*
 * Fills the avatar, name and confirm-button fields of a DialogClassActSelectPeople from a root
 * view, and nulls them again on unbind so the dialog drops its view references.
 */
package com.taltalio.zjyd_android_student.dialogs;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class DialogClassActSelectPeople_ViewBinding implements Unbinder {
  private DialogClassActSelectPeople target;

  public DialogClassActSelectPeople_ViewBinding(DialogClassActSelectPeople target,
      View source) {
    this.target = target;

    // The avatar must be a RoundedImageView; a plain ImageView under this id fails the typed
    // lookup.
    target.ivStudentAvatar = Utils.findRequiredViewAsType(source, R.id.iv_student_avatar, "field 'ivStudentAvatar'", RoundedImageView.class);
    target.ivStudentName = Utils.findRequiredViewAsType(source, R.id.iv_student_name, "field 'ivStudentName'", TextView.class);
    target.ivConfirmBtn = Utils.findRequiredViewAsType(source, R.id.iv_confirm_btn, "field 'ivConfirmBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    DialogClassActSelectPeople target = this.target;
    // Clearing target first makes unbind one-shot: a second call finds null and throws instead of
    // touching the dialog again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivStudentAvatar = null;
    target.ivStudentName = null;
    target.ivConfirmBtn = null;
  }
}
