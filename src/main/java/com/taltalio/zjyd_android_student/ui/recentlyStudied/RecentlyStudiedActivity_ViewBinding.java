/*
 * Looks up every annotated view of RecentlyStudiedActivity by id and assigns it to the matching
 * field, and clears those fields again on unbind. Each lookup is required, so a missing id or a
 * wrong view type fails at bind time, with the field name in the message. unbind may run only once
 * per binding.
 */
package com.taltalio.zjyd_android_student.ui.recentlyStudied;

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

public class RecentlyStudiedActivity_ViewBinding implements Unbinder {
    private RecentlyStudiedActivity target;

    public RecentlyStudiedActivity_ViewBinding(RecentlyStudiedActivity target) {
        // With no source view given, it searches the activity's window decor view. The content
        // view must already be set for the lookups to succeed.
        this(target, target.getWindow().getDecorView());
    }

    public RecentlyStudiedActivity_ViewBinding(RecentlyStudiedActivity target, View source) {
        this.target = target;

        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        // ivP1 is a plain View, so no type cast is checked.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        RecentlyStudiedActivity target = this.target;
        // A second unbind throws because target was already set to null. Nulling it here is what
        // catches the repeat call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivP1 = null;
        target.ivTitleRoot = null;
        target.ivList = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
