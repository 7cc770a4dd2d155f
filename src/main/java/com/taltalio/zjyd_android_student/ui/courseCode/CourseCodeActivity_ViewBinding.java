/*
 * Connects CourseCodeActivity's view fields to the views of its layout and releases them again.
 * The one-argument constructor searches the window's decor view. The two-argument one looks up
 * each id under the given root and assigns the view to the matching field, with the quoted field
 * name used in the lookup's error message.
 */
package com.taltalio.zjyd_android_student.ui.courseCode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.longer.verifyedittext.PhoneCode;
import com.taltalio.zjyd_android_student.R;

public class CourseCodeActivity_ViewBinding implements Unbinder {
  private CourseCodeActivity target;

  public CourseCodeActivity_ViewBinding(CourseCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public CourseCodeActivity_ViewBinding(CourseCodeActivity target, View source) {
    this.target = target;

    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivInputCourseCode = Utils.findRequiredViewAsType(source, R.id.iv_input_course_code, "field 'ivInputCourseCode'", PhoneCode.class);
    target.ivJoinCourseBtn = Utils.findRequiredViewAsType(source, R.id.iv_join_course_btn, "field 'ivJoinCourseBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    CourseCodeActivity target = this.target;
    // target is nulled before the fields are, so a second unbind call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the views be collected even if the activity object is still
    // held.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivInputCourseCode = null;
    target.ivJoinCourseBtn = null;
  }
}
