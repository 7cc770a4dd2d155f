/*
 * Supplies an outline for the view as a rectangle covering its full bounds with the fixed corner
 * radius, e.g. for rounded clipping.
 */
package com.taltalio.zjyd_android_student.views.jq;

import android.graphics.Outline;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewOutlineProvider;

/**
 * 圆角轮廓：整个 View 的矩形，四角半径为 radius
 */
public class RoundViewOutlineProvider extends ViewOutlineProvider {

    private float radius;

    public RoundViewOutlineProvider(float radius) {
        this.radius = radius;
    }

    @Override
    public void getOutline(View view, Outline outline) {
        // Rebuilt on each call, so the outline follows size changes.
        Rect selfRect = new Rect(0, 0, view.getWidth(), view.getHeight());
        outline.setRoundRect(selfRect, radius);
    }
}
