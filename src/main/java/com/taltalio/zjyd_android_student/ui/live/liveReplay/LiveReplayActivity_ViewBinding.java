/*
 * Assigns each bound field of LiveReplayActivity from a view hierarchy, and clears them all again
 * on unbind. The one-argument constructor searches the window's decor view, so it only finds views
 * once the content view is set. The ivP1 view is fetched as a plain View with no type check.
 */
package com.taltalio.zjyd_android_student.ui.live.liveReplay;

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

public class LiveReplayActivity_ViewBinding implements Unbinder {
    private LiveReplayActivity target;

    public LiveReplayActivity_ViewBinding(LiveReplayActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public LiveReplayActivity_ViewBinding(LiveReplayActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws, naming the quoted field, when an id is absent or has the
        // wrong type, so a bad layout fails here at bind time.
        target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
        target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
        target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
        target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
        target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
        target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    }

    @Override
    public void unbind() {
        LiveReplayActivity target = this.target;
        // A second unbind throws, because the first one already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Target is cleared before the fields, so any later unbind call fails on the check above
        // instead of running again.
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
