/*
 * Looks up the fragment's two views by id in the given root and assigns them to its fields,
 * failing if either is missing or of the wrong type; unbind clears them.
 */
package com.taltalio.zjyd_android_student.ui.courseInfo;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class CourseDirFragment_ViewBinding implements Unbinder {
    private CourseDirFragment target;

    public CourseDirFragment_ViewBinding(CourseDirFragment target, View source) {
        this.target = target;

        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        CourseDirFragment target = this.target;
        // A second unbind throws, since target is set to null on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivList = null;
        target.ivContentRoot = null;
    }
}
