/*
 * Wraps BaseQuickAdapter item clicks so that a click less than 1500 ms after the last accepted one
 * is ignored; subclasses handle accepted clicks in onNoDoubleItemClick.
 */
package com.taltalio.zjyd_android_student.utils.rv;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;

/**
 * 描述：防止条目多次点击的监听
 */
public abstract class OnNoDoubleRvItemClickListener implements BaseQuickAdapter.OnItemClickListener {

    private long lastClickTime = 0;

    /**
     * 防止按钮多次点击
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        if (isFastDoubleClick()) {
            return;
        }
        onNoDoubleItemClick(adapter, view, position);
    }

    private boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // For example, a click accepted at 1000 ms causes a click at 2000 to be dropped, while a
        // click at 2600 passes because the gap is 1600.
        if (0 < timeD && timeD < 1500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    public abstract void onNoDoubleItemClick(BaseQuickAdapter adapter, View view, int position);
}
