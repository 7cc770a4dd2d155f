// Replacement for ViewPagerIndicator (not served by any registry here): colours a tab's text between the unselected and the selected colour as the selection moves.
package com.shizhefei.view.indicator.transition;

import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;

public class OnTransitionTextListener implements Indicator.OnTransitionListener {
    private ColorGradient gradient;

    public OnTransitionTextListener() {
    }

    public final OnTransitionTextListener setColor(int selectColor, int unSelectColor) {
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    /**
     * The tab view itself by default.
     */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView;
    }

    @Override
    public void onTransition(View view, int position, float selectPercent) {
        TextView textView = getTextView(view, position);
        if (gradient != null && textView != null) {
            textView.setTextColor(gradient.getColor((int) (selectPercent * 100)));
        }
    }
}
