package com.taltalio.zjyd_base.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * With a transparent status bar adjustResize no longer shrinks the window for the soft keyboard.
 * This resizes the content view itself to the visible area, so inputs stay above the keyboard.
 */
public class SoftKeyInputHidWidget {

    private final View childOfContent;
    private int usableHeightPrevious;
    private int originalHeight = Integer.MIN_VALUE;

    public static void assistActivity(Activity activity) {
        new SoftKeyInputHidWidget(activity);
    }

    private SoftKeyInputHidWidget(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        childOfContent = content.getChildCount() > 0 ? content.getChildAt(0) : null;
        if (childOfContent == null) return;
        childOfContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                possiblyResizeChildOfContent();
            }
        });
    }

    private void possiblyResizeChildOfContent() {
        ViewGroup.LayoutParams layoutParams = childOfContent.getLayoutParams();
        if (originalHeight == Integer.MIN_VALUE) originalHeight = layoutParams.height;
        Rect r = new Rect();
        childOfContent.getWindowVisibleDisplayFrame(r);
        // The bottom of the visible frame is where the keyboard starts (or the screen ends).
        int usableHeight = r.bottom;
        if (usableHeight <= 0 || usableHeight == usableHeightPrevious) return;
        int fullHeight = childOfContent.getRootView().getHeight();
        int heightDifference = fullHeight - usableHeight;
        if (heightDifference > fullHeight / 4) {
            // 软键盘弹出
            layoutParams.height = fullHeight - heightDifference;
        } else {
            // 软键盘隐藏
            layoutParams.height = originalHeight;
        }
        childOfContent.requestLayout();
        usableHeightPrevious = usableHeight;
    }
}
