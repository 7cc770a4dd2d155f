/*
 * A click listener that passes a click to onNoDoubleClick only when it comes at least 500 ms after
 * the last click it let through.
 */
package com.taltalio.zjyd_base.utils;

import android.view.View;

/**
 * 500ms内的重复点击只响应一次的 View.OnClickListener
 */
public abstract class OnNoDoubleClickListener implements View.OnClickListener {
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        if (!isFastDoubleClick()) {
            onNoDoubleClick(v);
        }
    }

    /**
     * 是否是快速双击
     */
    private boolean isFastDoubleClick(){
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        if (0 < timeD && timeD < 500) {
            return true;
        }
        // Only accepted clicks move the reference time. With clicks at 0, 300 and 600 ms, the
        // middle one is dropped and the third passes. A zero or negative gap, as after a clock
        // change, is accepted.
        lastClickTime = time;
        return false;
    }

    public abstract void onNoDoubleClick(View v);
}
