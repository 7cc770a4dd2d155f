/*
 * Connects MobStuActivity's annotated view fields to views found under a root view, and clears
 * them again. The one-argument constructor uses the activity window's decor view as that root.
 * Each lookup passes a field description that appears in the error if the id is missing or the
 * view has the wrong type.
 */
package com.taltalio.zjyd_android_student.ui.mobStu;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;

public class MobStuActivity_ViewBinding implements Unbinder {
    private MobStuActivity target;

    public MobStuActivity_ViewBinding(MobStuActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public MobStuActivity_ViewBinding(MobStuActivity target, View source) {
        this.target = target;

        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
        // iv_p1 is looked up without a type check, because the field is a plain View.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivIndicator = Utils.findRequiredViewAsType(source, R.id.iv_indicator, "field 'ivIndicator'", FixedIndicatorView.class);
        target.ivViewpager = Utils.findRequiredViewAsType(source, R.id.iv_viewpager, "field 'ivViewpager'", SViewPager.class);
    }

    @Override
    public void unbind() {
        MobStuActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRightBtn = null;
        target.ivP1 = null;
        target.ivTitleRoot = null;
        target.ivIndicator = null;
        target.ivViewpager = null;
    }
}
