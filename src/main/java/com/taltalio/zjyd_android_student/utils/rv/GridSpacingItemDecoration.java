/*
 * Spaces the cells of a grid RecyclerView by giving each item offsets derived from its adapter
 * position, its column and the span count, with or without an outer margin around the grid.
 */
package com.taltalio.zjyd_android_student.utils.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    /**
     * 是否包含边缘的方式
     *
     * @param spanCount   列数
     * @param spacing      item间距
     * @param includeEdge 是否包含边缘
     */
    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {

        int position = parent.getChildAdapterPosition(view);          //item 位置
        // The column comes from position alone, so every item is taken to fill one span; a
        // spanCount of zero throws ArithmeticException.
        int column = position % spanCount;                        //列数
        // With spanCount 3 and spacing 30, left/right are 30/10, 20/20 and 10/30 for columns 0 to
        // 2, so each inner gap sums to 30; without edges they are 0/20, 10/10 and 20/0.
        if (includeEdge) {
            //列左边边距 = spacing - column*spacing/spanCount
            outRect.left = spacing - column * spacing / spanCount;
            //列右边边距 = (column+1)*spacing/spanCount
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                //如果position < 列数,则代表为第１行
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            //列左边边距 = column*spacing/spanCount
            outRect.left = column * spacing / spanCount;
            //列右边边距 = spacing - (column+1)*spacing/spanCount
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            // Without edges the first row gets no vertical offset, and the rows from the second on
            // are separated by twice spacing.
            if (position >= spanCount && position < spanCount * 2) {
                //第2行：上下均为2个spacing
                outRect.top = spacing * 2;
                outRect.bottom = spacing * 2;
            } else if (position >= spanCount) {
                //其余行：底部为2个spacing
                outRect.bottom = spacing * 2;
            }
        }
    }
}
