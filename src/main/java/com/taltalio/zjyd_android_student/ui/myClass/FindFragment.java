/*
 * Builds a screen with a title bar and two swipeable tabs, each backed by its own child fragment.
 * onCreateViewLazy inflates the layout, binds the views, adjusts the title bar through
 * StatusBarUtil, and then links a FixedIndicatorView to an SViewPager through IndicatorViewPager.
 * The inner TabAdapter supplies both the tab labels and the page fragments, indexed by the same
 * position, so the label array decides how many pages exist. The transition listener gets text
 * sizes 17 and 15 and an orange and a black color, and a drawable bar marks the tab.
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
public class FindFragment extends BaseFragment {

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
        // The content view must exist before ButterKnife binds, because binding looks up the
        // annotated ids inside getContentView().
        setContentView(R.layout.fragment_find);
        ButterKnife.bind(this, getContentView());
        StatusBarUtil.setTitleHeight(ivTitleRoot, getActivity(), true);

        setupPage();
    }

    private void setupPage() {
        // The drawable bar and the color lookups below need an attached activity; without one the
        // indicator and pager are left unconfigured.
        if (getActivity() == null) return;
        DrawableBar drawableBar = new DrawableBar(getActivity(), R.drawable.ic_tab_find);
        ivIndicator.setScrollBar(drawableBar);

        ivIndicator.setOnTransitionListener(new OnTransitionTextListenerCopy2().setSize(17, 15).setColor(ContextCompat.getColor(getActivity(), R.color.tcOrange), ContextCompat.getColor(getActivity(), R.color.tcBlack)));
        // There are only two pages, so a limit of 2 keeps both child fragments alive once they are
        // created.
        ivViewpager.setOffscreenPageLimit(2);
        ivViewpager.setCanScroll(true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        // The child fragment manager ties the page fragments to this fragment's lifecycle rather
        // than to the activity's.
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
         * Its length is what getCount reports, so a new label also needs a matching case in
         * getFragmentForPage.
         */
        private String[] versions = {"我的课堂", "敬请期待"};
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
                // Inflates only when there is no recycled view; a recycled view is relabeled
                // below.
                convertView = mInflater.inflate(R.layout.item_tab_find, container, false);
            }
            // Applies to fresh and recycled views alike, so every tab gets a 7dp bottom margin,
            // converted to pixels.
            setMargins(convertView, 0, 0, 0, (int) ScreenUtil.dp2px(7f));
            // The cast requires the root view of item_tab_find to be a TextView.
            TextView textView = (TextView) convertView;
            textView.setText(versions[position]);
            return convertView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // getCount limits positions to 0 and 1; any other position falls through and returns
            // null.
            switch (position) {
                case 0:
                    return new MyClassFragmentNew();
                case 1:
                    return new StayTunedFragment();
            }
            return null;
        }

        //设置控件四个方向的间距
        private void setMargins(View view, int left, int top, int right, int bottom) {
            // Views whose layout params have no margin support are left as they are; requestLayout
            // makes the new margins take effect.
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
