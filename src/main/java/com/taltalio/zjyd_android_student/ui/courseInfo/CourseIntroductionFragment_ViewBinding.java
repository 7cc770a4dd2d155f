/*
 * ButterKnife view binding for CourseIntroductionFragment: the constructor finds the list and the
 * content root in the given view and writes them into the fragment's fields, and unbind nulls them
 * again.
 */
package com.taltalio.zjyd_android_student.ui.courseInfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class CourseIntroductionFragment_ViewBinding implements Unbinder {

    private CourseIntroductionFragment target;

    public CourseIntroductionFragment_ViewBinding(CourseIntroductionFragment fragment, View source) {
        this.target = fragment;
        // findRequiredViewAsType throws when the id is absent or the view has another type, so a
        // layout mismatch fails here rather than later.
        fragment.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        fragment.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseIntroductionFragment target = this.target;
        // A second unbind throws, because the first one clears the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivList = null;
        target.ivContentRoot = null;
    }
}
