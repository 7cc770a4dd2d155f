/*
 * Looks up the views of HomeFragmentOld's layout by resource id and stores them in the fragment's
 * fields, then clears those fields through ButterKnife's Unbinder contract. The constructor needs
 * the layout's root view as source, and unbind is its single matching teardown, allowed once for
 * each binding object.
 */
package com.taltalio.zjyd_android_student.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.taltalio.zjyd_android_student.R;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragmentOld_ViewBinding implements Unbinder {
  /**
   * Held only so unbind can reach the fragment; it is set to null by the first unbind, which is
   * how a repeated call is detected.
   */
  private HomeFragmentOld target;

  /**
   * Each required lookup searches under source by id and throws IllegalStateException if the view
   * is absent or not of the requested class, with the quoted field name in the message. The layout
   * must therefore contain all 13 ids, or construction stops partway with some fields already set.
   */
  public HomeFragmentOld_ViewBinding(HomeFragmentOld target, View source) {
    this.target = target;

    target.ivBanner = Utils.findRequiredViewAsType(source, R.id.iv_banner, "field 'ivBanner'", BannerViewPager.class);
    target.ivCoursesList = Utils.findRequiredViewAsType(source, R.id.iv_courses_list, "field 'ivCoursesList'", RecyclerView.class);
    target.ivScroll = Utils.findRequiredViewAsType(source, R.id.iv_scroll, "field 'ivScroll'", NestedScrollView.class);
    target.ivContentRoot = Utils.findRequiredViewAsType(source, R.id.iv_content_root, "field 'ivContentRoot'", LinearLayout.class);
    target.ivRefresh = Utils.findRequiredViewAsType(source, R.id.iv_refresh, "field 'ivRefresh'", SmartRefreshLayout.class);
    target.ivTitleBackBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_back_btn, "field 'ivTitleBackBtn'", ImageView.class);
    target.ivTitle = Utils.findRequiredViewAsType(source, R.id.iv_title, "field 'ivTitle'", TextView.class);
    target.ivTitleRoot = Utils.findRequiredViewAsType(source, R.id.iv_title_root, "field 'ivTitleRoot'", RelativeLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
    target.ivMsg = Utils.findRequiredViewAsType(source, R.id.iv_msg, "field 'ivMsg'", TextView.class);
    target.ivCourseListZwRoot = Utils.findRequiredViewAsType(source, R.id.iv_course_list_zw_root, "field 'ivCourseListZwRoot'", LinearLayout.class);
    // Looked up without a class, so ivP1 stays a plain View and only its presence is checked.
    target.ivP1 = Utils.findRequiredView(source, R.id.iv_p1, "field 'ivP1'");
    target.ivFoot = Utils.findRequiredViewAsType(source, R.id.iv_foot, "field 'ivFoot'", ClassicsFooter.class);
  }

  @Override
  public void unbind() {
    HomeFragmentOld target = this.target;
    // A second call fails loudly instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding keeps no link to the fragment once unbinding has
    // begun.
    this.target = null;

    // Nulls the same 13 fields set in the constructor, dropping the fragment's references to every
    // bound view.
    target.ivBanner = null;
    target.ivCoursesList = null;
    target.ivScroll = null;
    target.ivContentRoot = null;
    target.ivRefresh = null;
    target.ivTitleBackBtn = null;
    target.ivTitle = null;
    target.ivTitleRoot = null;
    target.ivImg = null;
    target.ivMsg = null;
    target.ivCourseListZwRoot = null;
    target.ivP1 = null;
    target.ivFoot = null;
  }
}
