/*
 * Connects CourseInfoActivity's view fields to the views in its layout and disconnects them again.
 * The constructor finds each view by id under a root view and assigns it to the matching field,
 * casting it to the field's type. unbind sets every one of those fields back to null. An instance
 * serves one unbind only.
 */
package com.taltalio.zjyd_android_student.ui.courseInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.Group;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.ShadowProgressView;
import com.taltalio.zjyd_base.views.roundedImageView.RoundedImageView;

public class CourseInfoActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. It is set to null on unbind, which marks this binding as
   * used.
   */
  private CourseInfoActivity target;

  public CourseInfoActivity_ViewBinding(CourseInfoActivity target) {
    // With no root given, the activity window's decor view is searched, so the layout must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup is required: a missing id or a view of the wrong type fails at once with an error
   * naming the field, instead of leaving a null field for later.
   */
  public CourseInfoActivity_ViewBinding(CourseInfoActivity target, View source) {
    this.target = target;

    target.ivTitleBg = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'ivTitleBg'", ImageView.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    // Fields declared as plain View need no cast, so they are looked up without a type check.
    target.ivLinear = Utils.findRequiredView(source, R.id.iv_linear, "field 'ivLinear'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivContentBg = Utils.findRequiredView(source, R.id.iv_content_bg, "field 'ivContentBg'");
    target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
    target.ivTeacherHeader = Utils.findRequiredViewAsType(source, R.id.iv_teacher_header, "field 'ivTeacherHeader'", RoundedImageView.class);
    target.ivTeacherNameAndSchool = Utils.findRequiredViewAsType(source, R.id.iv_teacher_name_and_school, "field 'ivTeacherNameAndSchool'", TextView.class);
    target.ivBottomBtnLinear = Utils.findRequiredView(source, R.id.iv_bottom_btn_linear, "field 'ivBottomBtnLinear'");
    target.ivBottomBtnBg = Utils.findRequiredView(source, R.id.iv_bottom_btn_bg, "field 'ivBottomBtnBg'");
    target.ivBottomBtnTxt = Utils.findRequiredViewAsType(source, R.id.iv_bottom_btn_txt, "field 'ivBottomBtnTxt'", TextView.class);
    target.ivBottomBtnGroup = Utils.findRequiredViewAsType(source, R.id.iv_bottom_btn_group, "field 'ivBottomBtnGroup'", Group.class);
    target.ivCourseTime = Utils.findRequiredViewAsType(source, R.id.iv_course_time, "field 'ivCourseTime'", TextView.class);
    target.ivL1 = Utils.findRequiredView(source, R.id.iv_l1, "field 'ivL1'");
    target.ivCourseStudiedPeople = Utils.findRequiredViewAsType(source, R.id.iv_course_studied_people, "field 'ivCourseStudiedPeople'", TextView.class);
    target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
    target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    target.ivIndicatorLinear = Utils.findRequiredView(source, R.id.iv_indicator_linear, "field 'ivIndicatorLinear'");
    target.ivBottomBtnGoStudy = Utils.findRequiredViewAsType(source, R.id.iv_bottom_btn_go_study, "field 'ivBottomBtnGoStudy'", TextView.class);
    target.ivLearningProgress = Utils.findRequiredViewAsType(source, R.id.iv_learning_progress, "field 'ivLearningProgress'", ShadowProgressView.class);
    target.ivLearningProgressTxt = Utils.findRequiredViewAsType(source, R.id.iv_learning_progress_txt, "field 'ivLearningProgressTxt'", TextView.class);
    target.ivBottomLearningProgress = Utils.findRequiredViewAsType(source, R.id.iv_bottom_learning_progress, "field 'ivBottomLearningProgress'", LinearLayout.class);
    target.ivBottomBtnGoStudyGroup = Utils.findRequiredViewAsType(source, R.id.iv_bottom_btn_go_study_group, "field 'ivBottomBtnGoStudyGroup'", Group.class);
    target.ivBottomBtnLearningProgressGroup = Utils.findRequiredViewAsType(source, R.id.iv_bottom_btn_learning_progress_group, "field 'ivBottomBtnLearningProgressGroup'", Group.class);
  }

  @Override
  public void unbind() {
    CourseInfoActivity target = this.target;
    // A second unbind on the same binding fails instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so this binding keeps no reference to the
    // activity.
    this.target = null;

    // After this point any use of these view fields in the activity will find null.
    target.ivTitleBg = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivLinear = null;
    target.ivTitleRoot = null;
    target.ivContentBg = null;
    target.ivCourseName = null;
    target.ivTeacherHeader = null;
    target.ivTeacherNameAndSchool = null;
    target.ivBottomBtnLinear = null;
    target.ivBottomBtnBg = null;
    target.ivBottomBtnTxt = null;
    target.ivBottomBtnGroup = null;
    target.ivCourseTime = null;
    target.ivL1 = null;
    target.ivCourseStudiedPeople = null;
    target.ivIndicator = null;
    target.ivViewpager = null;
    target.ivIndicatorLinear = null;
    target.ivBottomBtnGoStudy = null;
    target.ivLearningProgress = null;
    target.ivLearningProgressTxt = null;
    target.ivBottomLearningProgress = null;
    target.ivBottomBtnGoStudyGroup = null;
    target.ivBottomBtnLearningProgressGroup = null;
  }
}
