/*
 * Binds nine views from a layout into fields of ForgetPasswordResetActivity and clears them again.
 * The one-argument constructor searches the activity's window decor view, and the two-argument one
 * searches whatever root it is given. Every lookup is required, so a missing id or a view of the
 * wrong class throws while the binding is being built. unbind may run once per instance, and a
 * second call throws.
 */
package com.taltalio.zjyd_android_student.ui.forgetPassword;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_base.views.editText.ClearEditText;

public class ForgetPasswordResetActivity_ViewBinding implements Unbinder {
    private ForgetPasswordResetActivity target;

    public ForgetPasswordResetActivity_ViewBinding(ForgetPasswordResetActivity target) {
        // Delegates with the decor view so that every id in the activity's window can be found.
        this(target, target.getWindow().getDecorView());
    }

    public ForgetPasswordResetActivity_ViewBinding(ForgetPasswordResetActivity target, View source) {
        this.target = target;

        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        // Looked up without a class check, so this field receives a plain View.
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivDescription = Utils.findRequiredViewAsType(source, R.id.iv_description, "field 'ivDescription'", TextView.class);
        target.ivPhone = Utils.findRequiredViewAsType(source, R.id.iv_phone, "field 'ivPhone'", TextView.class);
        target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ClearEditText.class);
        target.ivGetCode = Utils.findRequiredViewAsType(source, R.id.iv_get_code, "field 'ivGetCode'", TextView.class);
        target.ivNext = Utils.findRequiredViewAsType(source, R.id.iv_next, "field 'ivNext'", TextView.class);
    }

    @Override
    public void unbind() {
        ForgetPasswordResetActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // The binding's own reference is dropped before the fields are cleared, which is what
        // makes a repeated unbind fail the check above.
        this.target = null;

        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivP1 = null;
        target.ivTitleRoot = null;
        target.ivDescription = null;
        target.ivPhone = null;
        target.ivCode = null;
        target.ivGetCode = null;
        target.ivNext = null;
    }
}
