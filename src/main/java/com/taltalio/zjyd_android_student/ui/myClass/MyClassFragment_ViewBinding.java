/*
 * Binds the nine view fields of MyClassFragment, a title bar with back button, title text, right
 * button and root, plus the two class grids, the section and content roots and the refresh layout,
 * and clears them on unbind. The constructor needs every id present in the given view with a
 * matching type. Unbinding can be done only once for each binding object.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class MyClassFragment_ViewBinding implements Unbinder {
    private MyClassFragment target;

    public MyClassFragment_ViewBinding(MyClassFragment target, View source) {
        this.target = target;

        // Each findRequiredViewAsType call throws if its id is missing or is not of the requested
        // class, so a layout change that drops or retypes any of these nine views fails at binding
        // time.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
        target.ivEndCourseList = Utils.findRequiredViewAsType(source, R.id.iv_end_course_list, "field 'ivEndCourseList'", RecyclerView.class);
        target.ivEndCourseListRoot = Utils.findRequiredViewAsType(source, R.id.iv_end_course_list_root, "field 'ivEndCourseListRoot'", LinearLayout.class);
        target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyClassFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling the stored target is what makes a repeated unbind throw "Bindings already
        // cleared."
        this.target = null;

        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivCourseList = null;
        target.ivEndCourseList = null;
        target.ivEndCourseListRoot = null;
        target.ivTitleRightBtn = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
