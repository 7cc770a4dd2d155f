/*
 * Hosts a titled screen with two swipeable tabs, each backed by its own fragment, linked to a
 * fixed indicator bar. onCreate binds the views, makes the status bar transparent, wires the back
 * button and then builds the pager. The indicator, the pager and TabAdapter are tied together
 * through IndicatorViewPager, which keeps tab selection and page position in step.
 */
package com.taltalio.zjyd_android_student.ui.myClass;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.gyf.immersionbar.ImmersionBar;
import com.shizhefei.view.indicator.FixedIndicatorView;
import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.indicator.IndicatorViewPager;
import com.shizhefei.view.indicator.slidebar.DrawableBar;
import com.shizhefei.view.viewpager.SViewPager;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.utils.baseListener.OnTransitionTextListenerCopy2;
import com.taltalio.zjyd_base.base.BaseActivity;
import com.taltalio.zjyd_base.base.IBasePresenter;
import com.taltalio.zjyd_base.utils.OnNoDoubleClickListener;

public class MyClassActivity extends BaseActivity {
    @BindView(R.id.iv_title_back_btn)
    ImageView ivTitleBackBtn;
    @BindView(R.id.iv_title)
    TextView ivTitle;
    @BindView(R.id.iv_p1)
    View ivP1;
    @BindView(R.id.iv_title_root)
    RelativeLayout ivTitleRoot;
    @BindView(R.id.iv_indicator)
    FixedIndicatorView ivIndicator;
    @BindView(R.id.iv_viewpager)
    SViewPager ivViewpager;

    /**
     * Supplies both the tab views and the page fragments, so the indicator and the pager always
     * agree on the page count.
     */
    private class TabAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

        /**
         * The length of this array sets the number of tabs and pages, and its entries become the
         * tab labels in the same order.
         */
        private String[] versions = new String[]{"今日课堂", "其他"};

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
            // A recycled tab view is reused as-is; only a new one is inflated, and either way its
            // text is reset below.
            if (convertView == null) {
                convertView = mInflater.inflate(R.layout.item_tab_find, container, false);
            }
            // The cast assumes the root of item_tab_find is a TextView; a different root would
            // throw ClassCastException here.
            TextView textView = (TextView) convertView;
            textView.setText(versions[position]);
            return textView;
        }

        @Override
        public Fragment getFragmentForPage(int position) {
            // A new fragment is made on each call; positions 0 and 1 are the only ones getCount
            // allows, so the null default is not reached.
            switch (position) {
                case 0:
                    return new TodayClassFragment();
                case 1:
                    return new OtherClassFragment();
                default:
                    return null;
            }
        }

        private void setMargins(View v, int l, int t, int r, int b) {
            if (v.getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
                ViewGroup.MarginLayoutParams p = (ViewGroup.MarginLayoutParams) v.getLayoutParams();
                p.setMargins(l, t, r, b);
                v.requestLayout();
            }
        }
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_class;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs after super.onCreate, because the binding looks views up through the window's
        // decor view, so the layout must already be set.
        onInit();
    }

    private void onInit(){
        ButterKnife.bind(this);
        // Dark status-bar text and navigation icons suit the white navigation bar, and passing
        // ivTitleRoot to titleBar lets the title area allow for the transparent status bar.
        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .navigationBarDarkIcon(true)
                .navigationBarColor(R.color.colorWhite)
                .transparentStatusBar()
                .titleBar(ivTitleRoot)
                .init();

        setupTitle();
        setupPage();
    }

    private void setupTitle(){
        ivTitle.setText("我的课堂");

        // The double-click guard stops a fast second tap from finishing the activity twice.
        ivTitleBackBtn.setOnClickListener(new OnNoDoubleClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                finish();
            }
        });
    }

    private void setupPage(){
        // The drawable bar marks the selected tab, and the transition listener is given the orange
        // and black colours to tint the tab text as the selection moves.
        final DrawableBar drawableBar= new DrawableBar(this, R.drawable.ic_tab_find);
        ivIndicator.setScrollBar(drawableBar);
        ivIndicator.setOnTransitionListener(new OnTransitionTextListenerCopy2().setColor(ContextCompat.getColor(this, R.color.tcOrange), ContextCompat
                .getColor(this, R.color.tcBlack)));

        // There are only two pages, so a limit of 2 keeps both fragments alive instead of
        // rebuilding one on every tab switch.
        ivViewpager.setOffscreenPageLimit(2);
        ivViewpager.setCanScroll(true);
        IndicatorViewPager indicatorViewPager = new IndicatorViewPager(ivIndicator, ivViewpager);
        indicatorViewPager.setAdapter(new TabAdapter(this, getSupportFragmentManager()));
        // The page-change callback is empty, so tab switches trigger nothing beyond the pager's
        // own behaviour.
        indicatorViewPager.setOnIndicatorPageChangeListener(new Indicator.OnIndicatorPageChangeListener() {
            @Override
            public void onIndicatorPageChange(int preItemPosition, int currentItemPosition) {}
        });
    }
}
