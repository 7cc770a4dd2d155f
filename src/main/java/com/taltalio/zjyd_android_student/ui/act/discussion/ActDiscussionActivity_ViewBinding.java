/*
 * Fills each @BindView field of ActDiscussionActivity by looking up its view id in a source view,
 * and clears the same fields on unbind. The one-argument constructor searches the activity
 * window's decor view, so the activity's content view must be set before binding. ButterKnife's
 * Utils performs each lookup and fails when the id is missing or the view has the wrong type; the
 * quoted field name appears in that error.
 */
package com.taltalio.zjyd_android_student.ui.act.discussion;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.UMExpandLayout;

/**
 * Implements Unbinder so one call to unbind() releases every view reference the activity holds.
 */
public class ActDiscussionActivity_ViewBinding implements Unbinder {
    /**
     * Kept until unbind. Null afterwards, which marks the binding as already cleared.
     */
    private ActDiscussionActivity target;

    public ActDiscussionActivity_ViewBinding(ActDiscussionActivity target) {
        // Delegates to the two-argument form with the decor view as the search root.
        this(target, target.getWindow().getDecorView());
    }

    public ActDiscussionActivity_ViewBinding(ActDiscussionActivity target, View source) {
        this.target = target;

        // ivBg and ivLinear are declared as plain View, so they use the untyped lookup without a
        // cast check.
        target.ivBg = Utils.findRequiredView(source, R.id.iv_bg, "field 'ivBg'");
        // Each typed lookup checks the found view against the field's declared class before
        // assigning it.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivP1 = Utils.findRequiredViewAsType(source, R.id.iv_p1, "field 'ivP1'", ImageView.class);
        target.ivDiscussionTitle = Utils.findRequiredViewAsType(source, R.id.iv_discussion_title, "field 'ivDiscussionTitle'", TextView.class);
        target.ivP2 = Utils.findRequiredViewAsType(source, R.id.iv_p2, "field 'ivP2'", ImageView.class);
        target.ivDiscussionContent = Utils.findRequiredViewAsType(source, R.id.iv_discussion_content, "field 'ivDiscussionContent'", EditText.class);
        target.ivSubmitBtn = Utils.findRequiredViewAsType(source, R.id.iv_submit_btn, "field 'ivSubmitBtn'", TextView.class);
        target.ivDiscussionContentNum = Utils.findRequiredViewAsType(source, R.id.iv_discussion_content_num, "field 'ivDiscussionContentNum'", TextView.class);
        target.ivLinear = Utils.findRequiredView(source, R.id.iv_linear, "field 'ivLinear'");
        target.ivTest = Utils.findRequiredViewAsType(source, R.id.iv_test, "field 'ivTest'", TextView.class);
        target.ivExpandLayout = Utils.findRequiredViewAsType(source, R.id.iv_expand_layout, "field 'ivExpandLayout'", UMExpandLayout.class);
        target.ivDiscussionTitleImgList = Utils.findRequiredViewAsType(source, R.id.iv_discussion_title_img_list, "field 'ivDiscussionTitleImgList'", RecyclerView.class);
        target.ivViewAll = Utils.findRequiredViewAsType(source, R.id.iv_view_all, "field 'ivViewAll'", TextView.class);
        target.ivTest2 = Utils.findRequiredViewAsType(source, R.id.iv_test2, "field 'ivTest2'", TextView.class);
        target.ivDiscussionDesc = Utils.findRequiredViewAsType(source, R.id.iv_discussion_desc, "field 'ivDiscussionDesc'", TextView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", FrameLayout.class);
        target.ivExpandRoot = Utils.findRequiredViewAsType(source, R.id.iv_expand_root, "field 'ivExpandRoot'", LinearLayout.class);
        target.ivNoDiscussionContent = Utils.findRequiredViewAsType(source, R.id.iv_no_discussion_content, "field 'ivNoDiscussionContent'", RelativeLayout.class);
        target.ivDiscussionTitleRight = Utils.findRequiredViewAsType(source, R.id.iv_discussion_title_right, "field 'ivDiscussionTitleRight'", TextView.class);
    }

    @Override
    public void unbind() {
        ActDiscussionActivity target = this.target;
        // A second unbind throws instead of silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields are nulled, so the binding counts as released even if a later
        // line fails.
        this.target = null;

        // Nulls the same fields set in the constructor, so the activity keeps no references to
        // views after unbinding.
        target.ivBg = null;
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivP1 = null;
        target.ivDiscussionTitle = null;
        target.ivP2 = null;
        target.ivDiscussionContent = null;
        target.ivSubmitBtn = null;
        target.ivDiscussionContentNum = null;
        target.ivLinear = null;
        target.ivTest = null;
        target.ivExpandLayout = null;
        target.ivDiscussionTitleImgList = null;
        target.ivViewAll = null;
        target.ivTest2 = null;
        target.ivDiscussionDesc = null;
        target.ivContentRoot = null;
        target.ivExpandRoot = null;
        target.ivNoDiscussionContent = null;
        target.ivDiscussionTitleRight = null;
    }
}
