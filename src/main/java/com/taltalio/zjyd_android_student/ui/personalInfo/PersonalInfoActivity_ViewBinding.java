/*
 * Connects each annotated view field of PersonalInfoActivity to its view in the layout, and later
 * clears them. The one-argument constructor searches the activity window's decor view, while the
 * two-argument one searches any given root. unbind nulls every field and the stored target, so a
 * second unbind is rejected with an IllegalStateException instead of being repeated silently.
 */
package com.taltalio.zjyd_android_student.ui.personalInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the activity. Setting it to null on unbind also marks this
   * binding as spent.
   */
  private PersonalInfoActivity target;

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target, View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException naming the field if the id is absent from the
    // layout or the view has another type. A layout edit that drops or retypes one of these views
    // therefore fails at bind time, not at first use.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // ivP1 is declared as a plain View, so only its presence is checked, not its type.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", RoundedImageView.class);
    target.ivHeaderBtn = Utils.findRequiredViewAsType(source, R.id.iv_header_btn, "field 'ivHeaderBtn'", RelativeLayout.class);
    target.ivName = Utils.findRequiredViewAsType(source, R.id.iv_name, "field 'ivName'", TextView.class);
    target.ivNameBtn = Utils.findRequiredViewAsType(source, R.id.iv_name_btn, "field 'ivNameBtn'", RelativeLayout.class);
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", TextView.class);
    target.ivGenderBtn = Utils.findRequiredViewAsType(source, R.id.iv_gender_btn, "field 'ivGenderBtn'", RelativeLayout.class);
    target.ivBirthday = Utils.findRequiredViewAsType(source, R.id.iv_birthday, "field 'ivBirthday'", TextView.class);
    target.ivBirthdayBtn = Utils.findRequiredViewAsType(source, R.id.iv_birthday_btn, "field 'ivBirthdayBtn'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PersonalInfoActivity target = this.target;
    // Reading and then clearing target before touching any field makes unbind one-shot: the second
    // call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field drops the activity's references into the view tree. Any use of these
    // fields after unbind will throw a NullPointerException.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivHeader = null;
    target.ivHeaderBtn = null;
    target.ivName = null;
    target.ivNameBtn = null;
    target.ivGender = null;
    target.ivGenderBtn = null;
    target.ivBirthday = null;
    target.ivBirthdayBtn = null;
  }
}
