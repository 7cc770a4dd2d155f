/*
 * Looks up six views by id in the given root view and stores each one in a field of
 * MessageCenterFragment. It keeps the fragment so that unbind can set those fields back to null.
 * The root view must exist before binding, and unbind may run only once.
 */
package com.taltalio.zjyd_android_student.ui.message.center;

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

/**
 * Binds the views of fragment_message_center to the fragment's fields; unbind sets them back to
 * null.
 */
public class MessageCenterFragment_ViewBinding implements Unbinder {
    private MessageCenterFragment target;

    public MessageCenterFragment_ViewBinding(MessageCenterFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws an exception naming the field when an id is missing or the
        // view has another type, so the layout and the field types must agree.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        MessageCenterFragment target = this.target;
        // A second unbind throws, because the first one already cleared the target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The link to the fragment is dropped before the fields are cleared, so the binding stops
        // holding the fragment at once.
        this.target = null;

        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivList = null;
        target.ivContentRoot = null;
        target.ivRefresh = null;
    }
}
