/*
 * Looks up QRCodeActivity's six annotated views in a root view and assigns them, then clears them
 * on unbind. The one-argument constructor uses the window's decor view as the root. Every view is
 * required: a missing id or a wrong type throws an IllegalStateException naming the field. unbind
 * works once, and a second call throws because target is already null.
 */
package com.taltalio.zjyd_android_student.ui.qrcode;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.taltalio.zjyd_android_student.R;

public class QRCodeActivity_ViewBinding implements Unbinder {
  private QRCodeActivity target;

  public QRCodeActivity_ViewBinding(QRCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public QRCodeActivity_ViewBinding(QRCodeActivity target, View source) {
    this.target = target;

    target.ivZxing = Utils.findRequiredViewAsType(source, R.id.iv_zxing, "field 'ivZxing'", ZXingView.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    // ivP1 is fetched without a type check because its field is a plain View.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivCourseCodeBtn = Utils.findRequiredViewAsType(source, R.id.iv_course_code_btn, "field 'ivCourseCodeBtn'", TextView.class);
  }

  @Override
  public void unbind() {
    QRCodeActivity target = this.target;
    // This guard, together with clearing target on the next line, makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivZxing = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivP1 = null;
    target.ivCourseCodeBtn = null;
  }
}
