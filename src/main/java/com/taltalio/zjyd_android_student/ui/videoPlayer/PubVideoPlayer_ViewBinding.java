/*
 * Finds the player and the root layout by id in a source view (by default the window's decor view)
 * and assigns them to the activity. unbind sets both fields to null and throws if it is called a
 * second time.
 */
package com.taltalio.zjyd_android_student.ui.videoPlayer;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.StandardGSYVideoPlayerCopy;

public class PubVideoPlayer_ViewBinding implements Unbinder {
  private PubVideoPlayer target;

  public PubVideoPlayer_ViewBinding(PubVideoPlayer target) {
    this(target, target.getWindow().getDecorView());
  }

  public PubVideoPlayer_ViewBinding(PubVideoPlayer target, View source) {
    this.target = target;

    // Fails if the id is missing or the view is not the expected player class.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", StandardGSYVideoPlayerCopy.class);
    target.activityPlay = Utils.findRequiredViewAsType(source, R.id.activity_play, "field 'activityPlay'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    PubVideoPlayer target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.videoPlayer = null;
    target.activityPlay = null;
  }
}
