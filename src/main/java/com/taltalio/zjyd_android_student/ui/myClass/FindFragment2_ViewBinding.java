/*
 * Connects FindFragment2's annotated view fields to the views under a given root, and releases
 * them later. The constructor looks up each id inside source and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws when a view is missing or has the wrong type, and it
 * puts the quoted field description into the message. unbind clears the stored target first, so a
 * second call throws IllegalStateException, and then it nulls every bound field so that the
 * fragment holds no reference to the old views.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class FindFragment2_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null means the bindings have been released.
   */
  private FindFragment2 target;

  public FindFragment2_ViewBinding(FindFragment2 target, View source) {
    this.target = target;

    // The fields are assigned directly from this class, so they must not be private in
    // FindFragment2, which shares this package.
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivCourseTagList = Utils.findRequiredViewAsType(source, R.id.iv_course_tag_list, "field 'ivCourseTagList'", RecyclerView.class);
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivImgCopy = Utils.findRequiredViewAsType(source, R.id.iv_img_copy, "field 'ivImgCopy'", ImageView.class);
    target.ivMsgCopy = Utils.findRequiredViewAsType(source, R.id.iv_msg_copy, "field 'ivMsgCopy'", TextView.class);
    target.ivBtnCopy = Utils.findRequiredViewAsType(source, R.id.iv_btn_copy, "field 'ivBtnCopy'", TextView.class);
    target.ivFailRoot = Utils.findRequiredViewAsType(source, R.id.iv_fail_root, "field 'ivFailRoot'", ConstraintLayout.class);
  }

  @Override
  public void unbind() {
    FindFragment2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivCourseTagList = null;
    target.ivList = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivImgCopy = null;
    target.ivMsgCopy = null;
    target.ivBtnCopy = null;
    target.ivFailRoot = null;
  }
}
