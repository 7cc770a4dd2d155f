/*
 * ButterKnife view binding for CourseListActivity: the constructor finds the back button, title
 * text, title root, list, content root and refresh layout in a source view and stores them in the
 * activity's fields, and unbind clears all six again. Each lookup throws at once, naming the
 * field, if its id is missing or the view has another type.
 */
package com.taltalio.zjyd_android_student.ui.courseList;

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

public class CourseListActivity_ViewBinding implements Unbinder {
    private CourseListActivity target;

    /**
     * Uses the window's decor view as the search root, so the ids are looked up across the
     * activity's whole view tree.
     */
    public CourseListActivity_ViewBinding(CourseListActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseListActivity_ViewBinding(CourseListActivity activity, View source) {
        this.target = activity;
        activity.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        activity.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        activity.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        activity.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        activity.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        activity.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseListActivity target = this.target;
        // Unbinding twice throws, because the first call clears the target reference. The local
        // copy keeps the activity reachable while its fields are nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivList = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
