/*
 * Supplies an indicator-backed view pager with one tab and one fragment per IndicatorComBean held
 * in a single list. getCount, getViewForTab and getFragmentForPage all index that same list, so
 * each tab label stays matched by position with its page. setNewData swaps the list and refreshes
 * the pager, and the enableNumber flag decides whether each label also shows the bean's number in
 * parentheses.
 */
package com.taltalio.zjyd_android_student.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.shizhefei.view.indicator.IndicatorViewPager;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.beans.IndicatorComBean;

import java.util.List;

public class IndicatorPagerComAdapter extends IndicatorViewPager.IndicatorFragmentPagerAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<IndicatorComBean> mData;
    /**
     * Read only in getViewForTab, so a change shows up only when tab views are next built;
     * setEnableNumber does not refresh anything itself.
     */
    private boolean enableNumber = true;

    public List<IndicatorComBean> getData() {
        return mData;
    }

    public void setNewData(List<IndicatorComBean> mData) {
        this.mData = mData;
        notifyDataSetChanged();
    }

    public void setEnableNumber(boolean enableNumber) {
        this.enableNumber = enableNumber;
    }

    /**
     * Leaves mData null, so setNewData must be called before the pager asks for a count.
     */
    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.context = context;
        inflater = LayoutInflater.from(context);
    }

    public IndicatorPagerComAdapter(Context context, FragmentManager fragmentManager, List<IndicatorComBean> mData) {
        this(context, fragmentManager);
        this.mData = mData;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public View getViewForTab(int position, View convertView, ViewGroup container) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_tab_common, container, false);
        }
        TextView iv_msg = (TextView) convertView.findViewById(R.id.iv_msg);
        if (enableNumber)
            iv_msg.setText(mData.get(position).name + "(" + mData.get(position).number + ")");
        else iv_msg.setText(mData.get(position).name);
        return convertView;
    }

    @Override
    public Fragment getFragmentForPage(int position) {
        return mData.get(position).fragment;
    }
}
