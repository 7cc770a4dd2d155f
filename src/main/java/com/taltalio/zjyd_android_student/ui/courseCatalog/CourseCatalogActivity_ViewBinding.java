/*
 * Binds and releases the eight view fields of CourseCatalogActivity. The target-only constructor
 * uses the window's decor view as the search root. The other finds each view by id under the given
 * root, checks its type, and assigns it straight into the activity's package-visible fields.
 * unbind reverses this once.
 */
package com.taltalio.zjyd_android_student.ui.courseCatalog;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.R;

public class CourseCatalogActivity_ViewBinding implements Unbinder {
    private CourseCatalogActivity target;

    public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public CourseCatalogActivity_ViewBinding(CourseCatalogActivity target, View source) {
        this.target = target;

        // Every field is required: a missing id or a view of another class throws at once, naming
        // the field in the message, rather than leaving a null to fail later.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivCourseName = Utils.findRequiredViewAsType(source, R.id.iv_course_name, "field 'ivCourseName'", TextView.class);
        target.ivCourseCatalogList = Utils.findRequiredViewAsType(source, R.id.iv_course_catalog_list, "field 'ivCourseCatalogList'", RecyclerView.class);
        target.horScroll = Utils.findRequiredViewAsType(source, R.id.hor_scroll, "field 'horScroll'", HorizontalScrollView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        CourseCatalogActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // target is cleared before the fields, so a repeated unbind throws IllegalStateException
        // instead of nulling an already released activity.
        this.target = null;

        // After unbind the activity's view fields are null, so code that may run later, such as
        // the delayed scroll runnable, must check for null.
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivCourseName = null;
        target.ivCourseCatalogList = null;
        target.horScroll = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
