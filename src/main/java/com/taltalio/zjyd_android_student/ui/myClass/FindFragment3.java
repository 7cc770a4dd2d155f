/*
 * Builds a screen with a title bar and two swipeable tabs: the first page hosts FindFragment2 with
 * its course tags and list, and the second hosts NewsFragment. onCreateViewLazy inflates
 * fragment_find3, binds the views, adjusts the title bar, and links a FixedIndicatorView to an
 * SViewPager through IndicatorViewPager. The inner TabAdapter returns labels and fragments by the
 * same position, so its label array decides the page count. The transition listener gets the same
 * black color twice, which leaves only the text sizes 18 and 15 to tell the tabs apart.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.utils.ScreenUtil;
import com.taltalio.zjyd_android_student.utils.baseListener.OnTransitionTextListenerCopy2;
import com.taltalio.zjyd_base.base.BaseFragment;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.StatusBarUtil;

//发现
public class FindFragment3 extends BaseFragment {

    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;

    @Override
    protected void onCreateViewLazy(final Bundle savedInstanceState) {
        super.onCreateViewLazy(savedInstanceState);
        onInit();
        onListener();
    }

    private void onInit() {
        // Binding must follow setContentView, because the annotated ids are looked up inside that
        // view.
        setContentView(R.layout.fragment_find3);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity(), true);

        setupPage();
    }

    private void setupPage() {
        // The colors and the drawable bar need an attached activity; without one the tabs stay
        // unconfigured.
        if (getActivity() == null) return;
        DrawableBar drawableBar = new DrawableBar(getActivity(), R.drawable.ic_tab_find);
        ivIndicator.setScrollBar(drawableBar);

        ivIndicator.setOnTransitionListener(new OnTransitionTextListenerCopy2().setSize(18, 15).setColor(ContextCompat.getColor(getActivity(), R.color.tcBlack), ContextCompat.getColor(getActivity(), R.color.tcBlack)));
        // With two pages, a limit of 2 keeps FindFragment2 and NewsFragment both alive after they
        // are first created.
        ivViewpager.setOffscreenPageLimit(2);
        ivViewpager.setCanScroll(true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle.
        indicatorViewPager.setAdapter(new TabAdapter(getActivity(), getChildFragmentManager()));

        indicatorViewPager.setOnIndicatorPageChangeListener((preItemPosition, currentItemPosition) -> {});
    }

    private void onListener() {
    }

    /**
     * Viewpager适配器
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * getCount reports this length; each label needs a matching case in getFragmentForPage.
         */
        private String[] versions = {"课程", "资讯"};
        private LayoutInflater mInflater;

        public TabAdapter(Context context, FragmentManager fragmentManager) {
            super(fragmentManager);
            mInflater = LayoutInflater.from(context);
        }

        @Override
        public int getCount() {
            return versions.length;
        }

        @Override
        public View getViewForTab(int position, View convertView, ViewGroup container) {
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tab_find2, container, false);
            }
            // Runs for fresh and recycled tab views alike, so each tab gets a 7dp bottom margin in
            // pixels.
            setMargins(convertView, 0, 0, 0, (int) ScreenUtil.dp2px(7f));
            // The cast requires the root view of item_tab_find2 to be a TextView.
            TextView textView = (TextView) convertView;
            textView.setText(versions[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // Only positions 0 and 1 occur under getCount; any other falls through to null.
            switch (position) {
                case 0:
                    return new FindFragment2();
                case 1:
                    return new NewsFragment();
            }
            return null;
        }

        //设置控件四个方向的间距
        private void setMargins(View view, int left, int top, int right, int bottom) {
            // Layout params without margin support are skipped; requestLayout applies the new
            // margins.
            if (view.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) view.getLayoutParams()).setMargins(left, top, right, bottom);
                view.requestLayout();
            }
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }
}
