/*
 * Wraps one view and switches clipping of its drawing to an outline provider on or off.
 */
package com.taltalio.zjyd_android_student.views.jq;

import android.view.View;

public class ViewStyleSetter {


    private View mView;

    public ViewStyleSetter(View view) {
        this.mView = view;

    }

    //设置圆角
    public void setRound(float radius) {
        mView.setClipToOutline(true);
        mView.setOutlineProvider(new RoundViewOutlineProvider(radius));
    }

    public void clearShapeStyle() {
        // Only clipping is turned off; the outline provider installed by setRound stays on the
        // view.
        mView.setClipToOutline(false);

    }
}
