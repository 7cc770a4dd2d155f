/*
 * Wraps BaseQuickAdapter child-view clicks so that any click arriving less than 1500 ms after the
 * last accepted one is dropped; subclasses receive accepted clicks in onNoDoubleItemChildClick.
 */
package com.taltalio.zjyd_android_student.utils.rv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 描述：防止条目子控件多次点击的监听
 */
public abstract class OnNoDoubleRvItemChildClickListener implements BaseQuickAdapter.OnItemChildClickListener {

    private long lastClickTime = 0;

    /**
     * 防止按钮多次点击
     */
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastDoubleClick()) {
            return;
        }
        onNoDoubleItemChildClick(adapter, view, position);
    }

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // lastClickTime changes only on accepted clicks, so the window runs from the last accepted
        // click; a zero or negative gap, such as after a clock change, is accepted.
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public abstract void onNoDoubleItemChildClick(BaseQuickAdapter adapter, View view, int position);
}
