/*
 * Keeps all of X5WebView's settings. Returning false from onTouchEvent reports every touch as
 * unhandled, so the touch goes back up to the parent layout.
 */
package com.taltalio.zjyd_android_student.ui.classRes.x5web;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * 只用于展示的 X5WebView：不处理触摸，触摸交给父布局
 */
public class X5WebViewNoTouch extends X5WebView {

    public X5WebViewNoTouch(Context context) {
        super(context);
    }

    public X5WebViewNoTouch(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return false;
    }
}
