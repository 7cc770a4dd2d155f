/*
 * Links each annotated view field of NotesListActivity to its view in the layout, and clears those
 * links on unbind. The one-argument constructor searches the activity's whole window. Each lookup
 * fails if the view is absent or, for typed lookups, of the wrong type, and the quoted field name
 * is used in the error message.
 */
package com.taltalio.zjyd_android_student.ui.notes.act;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class NotesListActivity_ViewBinding implements Unbinder {
  private NotesListActivity target;

  public NotesListActivity_ViewBinding(NotesListActivity target) {
    // The decor view is the window's root, so any view in the activity layout can be found.
    this(target, target.getWindow().getDecorView());
  }

  public NotesListActivity_ViewBinding(NotesListActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    // A plain View lookup with no type check, matching the field's View type.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivContainer = Utils.findRequiredViewAsType(source, R.id.iv_container, "field 'ivContainer'", FrameLayout.class);
    target.ivAddNotesBtn = Utils.findRequiredViewAsType(source, R.id.iv_add_notes_btn, "field 'ivAddNotesBtn'", ImageView.class);
  }

  @Override
  public void unbind() {
    NotesListActivity target = this.target;
    // unbind can only run once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views after unbinding.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRightBtn = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivContainer = null;
    target.ivAddNotesBtn = null;
  }
}
