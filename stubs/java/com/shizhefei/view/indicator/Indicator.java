// Replacement for ViewPagerIndicator (not served by any registry here): a row of tabs that follows a pager.
package com.shizhefei.view.indicator;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import com.shizhefei.view.indicator.slidebar.ScrollBar;

public interface Indicator {
    void setAdapter(IndicatorAdapter adapter);

    IndicatorAdapter getIndicatorAdapter();

    void setCurrentItem(int item, boolean anim);

    int getCurrentItem();

    void setOnItemSelectListener(OnItemSelectedListener listener);

    void setOnTransitionListener(OnTransitionListener listener);

    void setScrollBar(ScrollBar scrollBar);

    /**
     * Follows a pager being dragged between two pages.
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    interface OnTransitionListener {
        /**
         * selectPercent is 1 for the selected tab, 0 for the others, in between while moving.
         */
        void onTransition(View view, int position, float selectPercent);
    }

    interface OnItemSelectedListener {
        void onItemSelected(View selectItemView, int select, int preSelect);
    }

    interface OnIndicatorPageChangeListener {
        void onIndicatorPageChange(int preItem, int currentItem);
    }

    /**
     * Gives the tab views; notifyDataSetChanged makes the indicator build its tabs again.
     */
    abstract class IndicatorAdapter {
        private final DataSetObservable observable = new DataSetObservable();

        public abstract int getCount();

        public abstract View getView(int position, View convertView, ViewGroup parent);

        public void notifyDataSetChanged() {
            observable.notifyChanged();
        }

        public void registerDataSetObserver(DataSetObserver observer) {
            observable.registerObserver(observer);
        }

        public void unregisterDataSetObserver(DataSetObserver observer) {
            observable.unregisterObserver(observer);
        }
    }
}
