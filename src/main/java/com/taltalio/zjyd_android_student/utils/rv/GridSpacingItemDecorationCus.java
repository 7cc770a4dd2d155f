/*
 * Spaces grid RecyclerView cells with separate horizontal and vertical gaps and separate control
 * of the top/bottom and left/right outer margins. getItemOffsets first finds the item's row from
 * its adapter position, the span count and the adapter's item count, and sets top and bottom. It
 * then sets left and right from the column, splitting leftRightSpacing across the columns.
 */
package com.taltalio.zjyd_android_student.utils.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class GridSpacingItemDecorationCus extends RecyclerView.ItemDecoration {

    private int spanCount;
    private int leftRightSpacing;
    private int topBottomSpacing;
    private int topBottomEdgeSpacing;//上下边缘间隔
    private boolean includeEdge;
    private boolean includeTopBottomEdge;//是否添加上下边缘间距
    private boolean includeLeftRightEdge;//是否添加左右边缘间距

    /**
     * 是否包含边缘的方式，上下边缘间隔与上下间距相同
     *
     * @param spanCount        列数
     * @param leftRightSpacing 左右间距
     * @param topBottomSpacing 上下间距
     * @param includeEdge      是否包含边缘
     */
    public GridSpacingItemDecorationCus(int spanCount, int leftRightSpacing, int topBottomSpacing, boolean includeEdge) {
        // Reuses topBottomSpacing as the top/bottom margin and turns both edge flags on, so
        // includeEdge alone decides whether margins appear.
        this(spanCount, leftRightSpacing, topBottomSpacing, topBottomSpacing, includeEdge, true, true);
    }

    public GridSpacingItemDecorationCus(int spanCount, int leftRightSpacing, int topBottomSpacing,
                                        int topBottomEdgeSpacing, boolean includeEdge,
                                        boolean includeTopBottomEdge, boolean includeLeftRightEdge) {
        this.spanCount = spanCount;
        this.topBottomSpacing = topBottomSpacing;
        this.leftRightSpacing = leftRightSpacing;
        this.topBottomEdgeSpacing = topBottomEdgeSpacing;
        this.includeEdge = includeEdge;
        this.includeTopBottomEdge = includeTopBottomEdge;
        this.includeLeftRightEdge = includeLeftRightEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);          //item 位置
        // Each item is assumed to take one span; spanCount must not be zero.
        int column = (position) % spanCount;                        //列数
        if (position < spanCount) {//第一排
            //top edge
            if (includeEdge && includeTopBottomEdge) {
                outRect.top = topBottomEdgeSpacing;
            }
            // When all items fit in one row, that row is also the last, so its bottom gets the
            // edge margin instead of half the spacing.
            if (parent.getAdapter().getItemCount() > spanCount) {//item数大于列数时
                outRect.bottom = topBottomSpacing / 2;
            } else {//等于最后一排处理
                if (includeEdge && includeTopBottomEdge) {
                    outRect.bottom = topBottomEdgeSpacing;
                }
            }
        } else {
            // The last row starts at (ceil(count / spanCount) - 1) * spanCount; for example, 7
            // items in 3 columns give (3 - 1) * 3 = 6, so only position 6 is last.
            if (position >= (Math.ceil((double) parent.getAdapter().getItemCount() / spanCount) - 1.0) * spanCount) {//最后一排
                // Each row boundary is one row's half bottom plus the next row's half top, so with
                // integer halving an odd spacing such as 15 yields 7 + 7 = 14.
                outRect.top = topBottomSpacing / 2;
                if (includeEdge && includeTopBottomEdge) {
                    outRect.bottom = topBottomEdgeSpacing;
                }
            } else {//中间数据
                outRect.top = topBottomSpacing / 2;
                outRect.bottom = topBottomSpacing / 2;
            }
        }

        //left right edge
        if (includeEdge && includeLeftRightEdge) {
            //列左边边距 = spacing - column*spacing/spanCount
            outRect.left = leftRightSpacing - column * leftRightSpacing / spanCount;
            //列右边边距 = (column+1)*spacing/spanCount
            outRect.right = (column + 1) * leftRightSpacing / spanCount;
        } else {
            //列左边边距 = column*spacing/spanCount
            outRect.left = column * leftRightSpacing / spanCount;
            //列右边边距 = spacing - (column+1)*spacing/spanCount
            outRect.right = leftRightSpacing - (column + 1) * leftRightSpacing / spanCount;
        }
    }
}
