/*
 * Animates one tab of an indicator as the pager moves, driving the text color, text size and top
 * icon of the tab's TextView from the offset the indicator library passes in. An offset of 0 means
 * fully unselected and 1 fully selected: color comes from a 100-step gradient, size is
 * interpolated linearly between the two sizes, and icons swap only at the two ends. Setters return
 * this so they can be chained after construction, and each effect is skipped while its fields are
 * unset.
 */
package com.taltalio.zjyd_android_student.utils;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.shizhefei.view.indicator.Indicator;
import com.shizhefei.view.utils.ColorGradient;
import com.taltalio.zjyd_android_student.R;

import java.util.List;

public class OnTransitionTextImgListener implements Indicator.OnTransitionListener {
    /**
     * -1 marks the sizes as unset; onTransition resizes only when both are positive, and dFontSize
     * caches selected minus unselected size.
     */
    private float selectSize = -1, unSelectSize = -1, dFontSize = -1;
    /**
     * True when sizes came from dimension resources in pixels; false means setTextSize uses the
     * TextView default unit, scaled sp.
     */
    private boolean isPxSize = false;

    private ColorGradient gradient;
    /**
     * Drawable resource ids indexed by tab position, one list for each state.
     */
    private List<Integer> selectImage, unSelectImage;

    public OnTransitionTextImgListener() {
    }

    public OnTransitionTextImgListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor) {
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
    }

    public OnTransitionTextImgListener(float selectSize, float unSelectSize, int selectColor, int unSelectColor, List<Integer> selectImage, List<Integer> unSelectImage) {
        setColor(selectColor, unSelectColor);
        setSize(selectSize, unSelectSize);
        setImage(selectImage, unSelectImage);
    }


    /**
     * Treats the values as sp; for example 16 and 12 give dFontSize 4.
     */
    public final OnTransitionTextImgListener setSize(float selectSize, float unSelectSize) {
        this.isPxSize = false;
        this.selectSize = selectSize;
        this.unSelectSize = unSelectSize;
        dFontSize = selectSize - unSelectSize;
        return this;
    }


    public final OnTransitionTextImgListener setValueFromRes(Context context, int selectColorId, int unSelectColorId, int selectSizeId, int unSelectSizeId) {
        setColorId(context, selectColorId, unSelectColorId);
        setSizeId(context, selectSizeId, unSelectSizeId);
        return this;
    }

    public final OnTransitionTextImgListener setColorId(Context context, int selectColorId, int unSelectColorId) {
        Resources resources = context.getResources();
        setColor(resources.getColor(selectColorId), resources.getColor(unSelectColorId));
        return this;
    }

    /**
     * setSize resets isPxSize to false, so the flag must be set after that call; the other order
     * would apply pixel values as sp.
     */
    public final OnTransitionTextImgListener setSizeId(Context context, int selectSizeId, int unSelectSizeId) {
        Resources resources = context.getResources();
        setSize(resources.getDimensionPixelSize(selectSizeId), resources.getDimensionPixelSize(unSelectSizeId));
        this.isPxSize = true;
        return this;
    }

    public final OnTransitionTextImgListener setColor(int selectColor, int unSelectColor) {
        // Runs from unselected to selected color, so step 0 is the unselected color and step 100
        // the selected one, matching the 100 * positionOffset step in onTransition.
        gradient = new ColorGradient(unSelectColor, selectColor, 100);
        return this;
    }

    public final OnTransitionTextImgListener setImage(List<Integer> selectImage, List<Integer> unSelectImage) {
        this.selectImage = selectImage;
        this.unSelectImage = unSelectImage;
        return this;
    }

    /**
     * Public and not final, so a subclass can look up a different view for another tab layout.
     */
    public TextView getTextView(View tabItemView, int position) {
        return (TextView) tabItemView.findViewById(R.id.iv_msg);
    }

    @Override
    public void onTransition(View view, int position, float positionOffset) {
        TextView textView = getTextView(view, position);
        if (gradient != null) {
            // For example, an offset of 0.37 picks gradient step 37.
            textView.setTextColor(gradient.getColor((int) (100 * positionOffset)));
        }
        // the icon only switches once the tab is fully unselected or fully selected
        if (positionOffset == 0) {
            if (unSelectImage != null) {
                // Each list needs an entry for every tab position, or get throws
                // IndexOutOfBoundsException.
                textView.setCompoundDrawablesWithIntrinsicBounds(0, unSelectImage.get(position), 0, 0);
            }
        } else if (positionOffset == 1) {
            if (selectImage != null) {
                textView.setCompoundDrawablesWithIntrinsicBounds(0, selectImage.get(position), 0, 0);
            }
        }
        // For example, unselected 12, selected 16 and offset 0.5 give 12 + 4 * 0.5 = 14.
        if (unSelectSize > 0 && selectSize > 0) {
            if (isPxSize) {
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, unSelectSize + dFontSize * positionOffset);
            } else {
                textView.setTextSize(unSelectSize + dFontSize * positionOffset);
            }
        }
    }
}
