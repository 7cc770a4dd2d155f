// Replacement for BannerViewPager 2.x (not served by any registry here): a page change listener whose methods do nothing until overridden.
package com.zhpan.bannerview.adapter;

import androidx.viewpager.widget.ViewPager;

public class OnPageChangeListenerAdapter implements ViewPager.OnPageChangeListener {
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
