// Replacement for ViewPagerIndicator (not served by any registry here): a bar of one colour under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.content.Context;
import android.view.View;

public class ColorBar implements ScrollBar {
    private final View view;
    private final int height;
    private int width;

    public ColorBar(Context context, int color, int height) {
        this.view = new View(context);
        this.view.setBackgroundColor(color);
        this.height = height;
    }

    /**
     * 0 (the default) makes the bar as wide as the tab.
     */
    public void setWidth(int width) {
        this.width = width;
    }

    @Override
    public View getSlideView() {
        return view;
    }

    @Override
    public int getWidth(int tabWidth) {
        return width == 0 ? tabWidth : width;
    }

    @Override
    public int getHeight(int tabHeight) {
        return height;
    }
}
