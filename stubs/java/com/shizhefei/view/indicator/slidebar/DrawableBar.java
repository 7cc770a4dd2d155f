// Replacement for ViewPagerIndicator (not served by any registry here): a drawable, at its own size, under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Shows a drawable under the selected tab, clamped to the tab's size; without an intrinsic size it
 * is tab-wide and zero high.
 */
public class DrawableBar implements ScrollBar {
    private final View view;
    private final Drawable drawable;

    public DrawableBar(Context context, int drawableId) {
        this.drawable = ContextCompat.getDrawable(context, drawableId);
        this.view = new View(context);
        this.view.setBackground(drawable);
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public int getWidth(int tabWidth) {
        int w = drawable == null ? -1 : drawable.getIntrinsicWidth();
        return w > 0 ? Math.min(w, tabWidth) : tabWidth;
    }

    @Override
    public int getHeight(int tabHeight) {
        int h = drawable == null ? -1 : drawable.getIntrinsicHeight();
        return h > 0 ? Math.min(h, tabHeight) : 0;
    }
}
