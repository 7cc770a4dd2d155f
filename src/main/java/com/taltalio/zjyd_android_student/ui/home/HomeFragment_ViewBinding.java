/*
 * Binds 17 views of HomeFragment's layout into the fragment's fields by resource id and clears
 * them again through ButterKnife's Unbinder. Compared with the binding of HomeFragmentOld it drops
 * ivP1 and adds the title's right button, a marquee, a cover layout, a live section root and a
 * root for the course list. Construction needs the inflated root view; unbind undoes it and works
 * once per binding object.
 */
package com.taltalio.zjyd_android_student.ui.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.views.jq.JQRelativeLayout;
import com.taltalio.zjyd_android_student.views.marquee.MarqueeSwitcher;
import com.zhpan.bannerview.BannerViewPager;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Kept only for unbind; null after the first unbind, which marks the bindings as already
   * cleared.
   */
  private HomeFragment target;

  /**
   * Every lookup is required: a missing id or a view of another class throws IllegalStateException
   * naming the field, so the layout must hold all 17 ids with matching view types.
   */
  public HomeFragment_ViewBinding(HomeFragment target, View source) {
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
    target.ivFoot = Utils.findRequiredViewAsType(source, R.id.iv_foot, "field 'ivFoot'", ClassicsFooter.class);
    target.ivTitleRightBtn = Utils.findRequiredViewAsType(source, R.id.iv_title_right_btn, "field 'ivTitleRightBtn'", TextView.class);
    // MarqueeSwitcher and JQRelativeLayout are app views, so the layout must declare these exact
    // classes or subclasses of them, or the cast check fails.
    target.ivMarquee = Utils.findRequiredViewAsType(source, R.id.iv_marquee, "field 'ivMarquee'", MarqueeSwitcher.class);
    // Bound as a ConstraintLayout, so wrapping this cover in another layout type would break the
    // lookup.
    target.ivCoverYy = Utils.findRequiredViewAsType(source, R.id.iv_cover_yy, "field 'ivCoverYy'", ConstraintLayout.class);
    target.ivLiveRoot = Utils.findRequiredViewAsType(source, R.id.iv_live_root, "field 'ivLiveRoot'", JQRelativeLayout.class);
    target.ivCoursesListRoot = Utils.findRequiredViewAsType(source, R.id.iv_courses_list_root, "field 'ivCoursesListRoot'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    // A repeated unbind throws rather than clearing fields a second time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Dropped first, so any later unbind call hits the check above.
    this.target = null;

    // Nulls exactly the 17 fields bound in the constructor; a field added there has to be cleared
    // here as well.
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
    target.ivFoot = null;
    target.ivTitleRightBtn = null;
    target.ivMarquee = null;
    target.ivCoverYy = null;
    target.ivLiveRoot = null;
    target.ivCoursesListRoot = null;
  }
}
