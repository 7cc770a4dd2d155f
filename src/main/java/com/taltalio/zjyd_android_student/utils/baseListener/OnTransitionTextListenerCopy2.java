package com.taltalio.zjyd_android_student.utils.baseListener;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

/**
 * Blends the text color and, when set, the text size of a tab as positionOffset moves from 0
 * (unselected) to 1 (selected). The tab view itself is the TextView (item_tab_find).
 */
public class OnTransitionTextListenerCopy2 implements Indicator.OnTransitionListener {
    /**
     * -1 means no size was set; onTransition then leaves the text size untouched.
     */
    private float selectSize = -1, unSelectSize = -1, dFontSize = -1;

    private ColorGradient gradient;

    public OnTransitionTextListenerCopy2() {
    }

    /**
     * Sizes are in sp.
     */
    public final OnTransitionTextListenerCopy2 setSize(float selectSize, float unSelectSize) {
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        dFontSize = selectSize - unSelectSize;
        return this;
    }

    public final OnTransitionTextListenerCopy2 setColor(int selectColor, int unSelectColor) {
        // 100 steps from the unselected to the selected color, indexed by 100 * positionOffset.
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float positionOffset) {
        TextView textView = getTextView(view, position);
        if (gradient != null) {
            textView.setTextColor(gradient.getColor((int) (100 * positionOffset)));
        }
        if (unSelectSize > 0 && selectSize > 0) {
            textView.setTextSize(unSelectSize + dFontSize * positionOffset);
        }
    }
}
