/*
 * Fills the four LiveReplayVideoActivity view fields from its layout and sets them back to null on
 * unbind. Every lookup requires the id to be present with the expected view type.
 */
package com.taltalio.zjyd_android_student.ui.live.liveReplayVideo;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.StandardGSYVideoPlayerLiveReplay;

public class LiveReplayVideoActivity_ViewBinding implements Unbinder {
    private LiveReplayVideoActivity target;

    public LiveReplayVideoActivity_ViewBinding(LiveReplayVideoActivity target) {
        // Without an explicit root, the views are looked up from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    public LiveReplayVideoActivity_ViewBinding(LiveReplayVideoActivity target, View source) {
        this.target = target;

        // When the id is missing or the view has another class, the lookup fails with an error
        // naming the field given in the quoted text.
        target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayerLiveReplay.class);
        target.activityPlay = Utils.findRequiredViewAsType(source, R.id.activity_play, "field 'activityPlay'", RelativeLayout.class);
        target.ivDrawerLayout = Utils.findRequiredViewAsType(source, R.id.iv_drawer_layout, "field 'ivDrawerLayout'", DrawerLayout.class);
        target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        LiveReplayVideoActivity target = this.target;
        // A second unbind throws instead of clearing the fields twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The target reference is dropped first, so the binding no longer holds the Activity.
        this.target = null;

        target.videoPlayer = null;
        target.activityPlay = null;
        target.ivDrawerLayout = null;
        target.ivList = null;
    }
}
