// Replacement for ViewPagerIndicator (not served by any registry here): tabs sharing the width equally, one per page, with a bar under the selected one.
package com.shizhefei.view.indicator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

import java.util.ArrayList;
import java.util.List;

public class FixedIndicatorView extends LinearLayout implements Indicator {
    private IndicatorAdapter adapter;
    private OnItemSelectedListener onItemSelectedListener;
    private OnTransitionListener onTransitionListener;
    private ScrollBar scrollBar;
    private int currentItem;
    /**
     * Page being dragged from and how far (0..1) towards the next one.
     */
    private int scrollPosition;
    private float scrollOffset;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            buildTabs();
        }
    };

    public FixedIndicatorView(Context context) {
        this(context, null);
    }

    public FixedIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setWillNotDraw(false);
    }

    @Override
    public void setAdapter(IndicatorAdapter adapter) {
        if (this.adapter != null) {
            this.adapter.unregisterDataSetObserver(observer);
        }
        this.adapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        buildTabs();
    }

    @Override
    public IndicatorAdapter getIndicatorAdapter() {
        return adapter;
    }

    /**
     * Asks the adapter for every tab again, handing back the old tab view of the same position.
     */
    private void buildTabs() {
        List<View> oldTabs = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            oldTabs.add(getChildAt(i));
        }
        removeAllViews();
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            View tab = adapter.getView(i, i < oldTabs.size() ? oldTabs.get(i) : null, this);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    int pre = currentItem;
                    setCurrentItem(position, true);
                    if (onItemSelectedListener != null) {
                        onItemSelectedListener.onItemSelected(v, position, pre);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
        if (currentItem >= count) {
            currentItem = Math.max(0, count - 1);
        }
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public void setCurrentItem(int item, boolean anim) {
        int count = getChildCount();
        if (count == 0) {
            currentItem = Math.max(0, item);
            return;
        }
        currentItem = Math.max(0, Math.min(item, count - 1));
        scrollPosition = currentItem;
        scrollOffset = 0;
        updateTabs();
    }

    @Override
    public int getCurrentItem() {
        return currentItem;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (getChildCount() == 0) {
            return;
        }
        scrollPosition = position;
        scrollOffset = positionOffset;
        if (onTransitionListener != null) {
            for (int i = 0; i < getChildCount(); i++) {
                float percent = 0;
                if (i == position) {
                    percent = 1 - positionOffset;
                } else if (i == position + 1) {
                    percent = positionOffset;
                }
                onTransitionListener.onTransition(getChildAt(i), i, percent);
            }
        }
        invalidate();
    }

    private void updateTabs() {
        for (int i = 0; i < getChildCount(); i++) {
            View tab = getChildAt(i);
            tab.setSelected(i == currentItem);
            if (onTransitionListener != null) {
                onTransitionListener.onTransition(tab, i, i == currentItem ? 1 : 0);
            }
        }
        invalidate();
    }

    @Override
    public void setOnItemSelectListener(OnItemSelectedListener listener) {
        this.onItemSelectedListener = listener;
    }

    @Override
    public void setOnTransitionListener(OnTransitionListener listener) {
        this.onTransitionListener = listener;
        updateTabs();
    }

    @Override
    public void setScrollBar(ScrollBar scrollBar) {
        this.scrollBar = scrollBar;
        invalidate();
    }

    /**
     * Draws the scroll bar centred at the bottom of the selected tab, moved along while the pager
     * is dragged.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (scrollBar == null || getChildCount() == 0) {
            return;
        }
        int position = Math.max(0, Math.min(scrollPosition, getChildCount() - 1));
        View tab = getChildAt(position);
        float left = tab.getLeft();
        int tabWidth = tab.getWidth();
        if (scrollOffset > 0 && position + 1 < getChildCount()) {
            View next = getChildAt(position + 1);
            left += (next.getLeft() - tab.getLeft()) * scrollOffset;
            tabWidth = Math.round(tabWidth + (next.getWidth() - tabWidth) * scrollOffset);
        }
        int width = scrollBar.getWidth(tabWidth);
        int height = scrollBar.getHeight(tab.getHeight());
        if (width <= 0 || height <= 0) {
            return;
        }
        View slideView = scrollBar.getSlideView();
        slideView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        slideView.layout(0, 0, width, height);
        int save = canvas.save();
        // In this stub the bar always sits on the bottom edge of the tab, whereas the library
        // places it by the gravity the scroll bar reports, such as at the top or behind the tab.
        canvas.translate(left + (tabWidth - width) / 2f, tab.getBottom() - height);
        slideView.draw(canvas);
        canvas.restoreToCount(save);
    }
}
