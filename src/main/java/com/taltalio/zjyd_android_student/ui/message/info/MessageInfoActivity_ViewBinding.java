/*
 * Connects MessageInfoActivity's seven view fields to the views in its layout and releases them
 * again. Each lookup requires the id to exist and the view to have the stated type. unbind drops
 * the activity reference and then nulls every field, and it can run only once.
 */
package com.taltalio.zjyd_android_student.ui.message.info;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;

public class MessageInfoActivity_ViewBinding implements Unbinder {
    private MessageInfoActivity target;

    public MessageInfoActivity_ViewBinding(MessageInfoActivity target) {
        // Uses the window's decor view as the search root, so views anywhere in the content layout
        // are found.
        this(target, target.getWindow().getDecorView());
    }

    public MessageInfoActivity_ViewBinding(MessageInfoActivity target, View source) {
        this.target = target;

        // A missing id or a wrong view type makes the lookup throw; the quoted field name
        // identifies the field in that error.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivMessageTitle = Utils.findRequiredViewAsType(source, R.id.iv_message_title, "field 'ivMessageTitle'", TextView.class);
        target.ivMessageCreateName = Utils.findRequiredViewAsType(source, R.id.iv_message_create_name, "field 'ivMessageCreateName'", TextView.class);
        target.ivMessageCreateDate = Utils.findRequiredViewAsType(source, R.id.iv_message_create_date, "field 'ivMessageCreateDate'", TextView.class);
        target.ivMessageContent = Utils.findRequiredViewAsType(source, R.id.iv_message_content, "field 'ivMessageContent'", TextView.class);
    }

    @Override
    public void unbind() {
        MessageInfoActivity target = this.target;
        // Clearing target before the fields means a second unbind finds null and throws instead of
        // running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields removes the activity's references to its views, so any later use sees
        // null.
        target.ivTitleBackBtn = null;
        target.ivTitle = null;
        target.ivTitleRoot = null;
        target.ivMessageTitle = null;
        target.ivMessageCreateName = null;
        target.ivMessageCreateDate = null;
        target.ivMessageContent = null;
    }
}
