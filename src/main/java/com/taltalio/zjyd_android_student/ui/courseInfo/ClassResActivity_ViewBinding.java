/*
 * Connects ClassResActivity's view fields to its layout and releases them again. Each lookup finds
 * a view by id under the root, casts it to the field's type and assigns it; the one-argument
 * constructor uses the window's decor view as that root. As their ids show, the views fall into a
 * title bar, a video player, a list area, a web view area, an audio row and a placeholder group.
 */
package com.taltalio.zjyd_android_student.ui.courseInfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.ui.classRes.x5web.X5WebViewNoTouch;
import com.taltalio.zjyd_android_student.views.StandardGSYVideoPlayerClassRes;

public class ClassResActivity_ViewBinding implements Unbinder {
  private ClassResActivity target;

  public ClassResActivity_ViewBinding(ClassResActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ClassResActivity_ViewBinding(ClassResActivity target, View source) {
    this.target = target;

    // Title bar views, bound under the same ids as on the course-code screen.
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    // The view under iv_video must be a StandardGSYVideoPlayerClassRes, or the typed lookup fails.
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", StandardGSYVideoPlayerClassRes.class);
    target.ivClassDirLesson = Utils.findRequiredViewAsType(source, R.id.iv_class_dir_lesson, "field 'ivClassDirLesson'", TextView.class);
    // RecyclerView list inside the LinearLayout content root.
    target.ivList = Utils.findRequiredViewAsType(source, R.id.iv_list, "field 'ivList'", RecyclerView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    // Web view group: an X5WebViewNoTouch, an ImageView and their RelativeLayout root.
    target.ivWebView = Utils.findRequiredViewAsType(source, R.id.iv_web_view, "field 'ivWebView'", X5WebViewNoTouch.class);
    target.ivWebMagnifying = Utils.findRequiredViewAsType(source, R.id.iv_web_magnifying, "field 'ivWebMagnifying'", ImageView.class);
    target.ivWebRoot = Utils.findRequiredViewAsType(source, R.id.iv_web_root, "field 'ivWebRoot'", RelativeLayout.class);
    // Audio row: a start ImageView and current and max time TextViews around a SeekBar, all inside
    // one RelativeLayout root.
    target.ivAudioStart = Utils.findRequiredViewAsType(source, R.id.iv_audio_start, "field 'ivAudioStart'", ImageView.class);
    target.ivAudioCurrentTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_current_time, "field 'ivAudioCurrentTime'", TextView.class);
    target.ivAudioProgress = Utils.findRequiredViewAsType(source, R.id.iv_audio_progress, "field 'ivAudioProgress'", SeekBar.class);
    target.ivAudioMaxTime = Utils.findRequiredViewAsType(source, R.id.iv_audio_max_time, "field 'ivAudioMaxTime'", TextView.class);
    target.ivAudioRoot = Utils.findRequiredViewAsType(source, R.id.iv_audio_root, "field 'ivAudioRoot'", RelativeLayout.class);
    // Placeholder group made of an image and a text in their own root.
    target.ivNoPreviewImg = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_img, "field 'ivNoPreviewImg'", ImageView.class);
    target.ivNoPreviewTxt = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_txt, "field 'ivNoPreviewTxt'", TextView.class);
    target.ivNoPreviewRoot = Utils.findRequiredViewAsType(source, R.id.iv_no_preview_root, "field 'ivNoPreviewRoot'", RelativeLayout.class);
  }

  @Override
  public void unbind() {
    ClassResActivity target = this.target;
    // The first unbind nulls target, so calling it again throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every field bound in the constructor is nulled, so the activity no longer references its
    // views.
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivP1 = null;
    target.ivTitleRoot = null;
    target.ivVideo = null;
    target.ivClassDirLesson = null;
    target.ivList = null;
    target.ivContentRoot = null;
    target.ivWebView = null;
    target.ivWebMagnifying = null;
    target.ivWebRoot = null;
    target.ivAudioStart = null;
    target.ivAudioCurrentTime = null;
    target.ivAudioProgress = null;
    target.ivAudioMaxTime = null;
    target.ivAudioRoot = null;
    target.ivNoPreviewImg = null;
    target.ivNoPreviewTxt = null;
    target.ivNoPreviewRoot = null;
  }
}
