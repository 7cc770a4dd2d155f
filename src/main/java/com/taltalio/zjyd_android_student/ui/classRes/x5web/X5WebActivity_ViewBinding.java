/*
 * Fills and clears the view fields of X5WebActivity. The one-argument constructor searches the
 * window's decor view, the two-argument one looks up each field by resource id, and unbind sets
 * them back to null.
 */
package com.taltalio.zjyd_android_student.ui.classRes.x5web;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class X5WebActivity_ViewBinding implements Unbinder {
    private X5WebActivity target;

    public X5WebActivity_ViewBinding(X5WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public X5WebActivity_ViewBinding(X5WebActivity target, View source) {
        this.target = target;

        // Each required lookup throws if the id is missing or the view has another type, so a
        // layout change shows up at bind time.
        target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", X5WebView.class);
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        // ivP1 is declared as a plain View, so it is found without a type check.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    }

    @Override
    public void unbind() {
        X5WebActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind call throw instead of silently succeeding.
        this.target = null;

        target.ivWebView = null;
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivP1 = null;
        target.ivTitleRoot = null;
    }
}
