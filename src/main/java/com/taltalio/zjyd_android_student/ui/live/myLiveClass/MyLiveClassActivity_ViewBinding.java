/*
 * Fills the seven MyLiveClassActivity view fields from its layout and sets them back to null on
 * unbind. Every lookup requires its id to be present. Typed lookups also require the found view's
 * class to match the field's type, and a failure names the field given in the quoted text.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveClass;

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

public class MyLiveClassActivity_ViewBinding implements Unbinder {
    private MyLiveClassActivity target;

    public MyLiveClassActivity_ViewBinding(MyLiveClassActivity target) {
        // The window's decor view serves as the root for every lookup.
        this(target, target.getWindow().getDecorView());
    }

    public MyLiveClassActivity_ViewBinding(MyLiveClassActivity target, View source) {
        this.target = target;

        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        // ivP1 is a plain View field, so this lookup checks only that the view is present, not its
        // type.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MyLiveClassActivity target = this.target;
        if (target == null) {
            // Calling unbind again after a completed unbind throws instead of clearing twice.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // All seven fields are cleared, so the Activity must not touch these views after unbind.
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivP1 = null;
        target.ivTitleRoot = null;
        target.ivList = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
