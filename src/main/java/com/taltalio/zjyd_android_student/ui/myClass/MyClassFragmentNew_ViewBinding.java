/*
 * Binds the five @BindView fields of MyClassFragmentNew to views found in the inflated layout, and
 * clears them again when unbind is called.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class MyClassFragmentNew_ViewBinding implements Unbinder {
    private MyClassFragmentNew target;

    public MyClassFragmentNew_ViewBinding(MyClassFragmentNew target, View source) {
        this.target = target;

        // Each lookup throws when the id is absent or the view has a different type, and the
        // quoted field name appears in that error message.
        target.ivCourseList = Utils.findRequiredViewAsType(source, R.id.iv_course_list, "field 'ivCourseList'", RecyclerView.class);
        target.ivEndCourseList = Utils.findRequiredViewAsType(source, R.id.iv_end_course_list, "field 'ivEndCourseList'", RecyclerView.class);
        target.ivEndCourseListRoot = Utils.findRequiredViewAsType(source, R.id.iv_end_course_list_root, "field 'ivEndCourseListRoot'", LinearLayout.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyClassFragmentNew target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Dropping the target first makes a second unbind hit the guard above instead of silently
        // doing nothing.
        this.target = null;

        target.ivCourseList = null;
        target.ivEndCourseList = null;
        target.ivEndCourseListRoot = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
