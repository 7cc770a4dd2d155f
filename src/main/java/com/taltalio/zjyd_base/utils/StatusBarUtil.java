package com.taltalio.zjyd_base.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Makes room for a transparent status bar: views placed at the top of the screen are made taller
 * (or pushed down) by the status bar height.
 */
public class StatusBarUtil {

    public static int getStatusBarHeight(Context context) {
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Title bar that draws under the status bar: taller by the status bar height, with its content
     * padded below it.
     */
    public static void setTitleHeight(View view, Context context) {
        setTitleHeight(view, context, true);
    }

    /**
     * @param padding true for a title bar holding content (top padding added too); false for a
     *                background that only has to reach behind the status bar.
     */
    public static void setTitleHeight(View view, Context context, boolean padding) {
        if (view == null || context == null) return;
        int statusBarHeight = getStatusBarHeight(context);
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null && layoutParams.height > 0) {
            layoutParams.height += statusBarHeight;
            view.setLayoutParams(layoutParams);
        }
        if (padding) {
            view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                    view.getPaddingRight(), view.getPaddingBottom());
        }
    }

    /**
     * Moves the view down by the status bar height.
     */
    public static void setTopMargin(View view, Activity activity) {
        if (view == null || activity == null) return;
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).topMargin += getStatusBarHeight(activity);
            view.setLayoutParams(layoutParams);
        }
    }
}
