// Replacement for ViewPagerIndicator (not served by any registry here): the bar drawn under the selected tab.
package com.shizhefei.view.indicator.slidebar;

import android.view.View;

public interface ScrollBar {
    View getSlideView();

    int getWidth(int tabWidth);

    int getHeight(int tabHeight);
}
