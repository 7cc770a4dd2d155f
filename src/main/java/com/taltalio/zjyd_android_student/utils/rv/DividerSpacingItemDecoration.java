/*
 * Adds blank space between the items of a linear RecyclerView list, with optional, separately
 * sized space before the first item and after the last. The constructors fill the settings and the
 * two setters can switch either outer edge later. getItemOffsets reads these settings each time an
 * item is measured and chooses offsets by orientation and by whether the item is first, middle or
 * last in the adapter.
 */
package com.taltalio.zjyd_android_student.utils.rv;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 分割线间隔
 * 支持水平和垂直的间隔
 */
public class DividerSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private boolean isIncludeEdge;//上下左右边缘是否需要间距
    private int edgeSpacing;//上下左右边缘间隔大小，即第一个child的顶部和最后一个child的底部间隔
    private int spacing;//间隔大小
    /**
     * Compared against RecyclerView.HORIZONTAL and VERTICAL; any other value leaves every offset
     * at zero.
     */
    private int orientation;//水平为0，垂直为1

    private boolean isIncludeEdgeTL = true;//上/左边缘是否需要间距
    private boolean isIncludeEdgeBR = true;//下/右边缘是否需要间距

    /**
     * @param isIncludeEdge 是否需要边缘间距
     * @param isIncludeEdgeTL 是否需要头部或左边边缘间距
     * @param isIncludeEdgeBR 是否需要尾部或右边边缘间距
     */
    public DividerSpacingItemDecoration(int spacing, int orientation, int edgeSpacing,
                                        boolean isIncludeEdge, boolean isIncludeEdgeTL, boolean isIncludeEdgeBR) {
        this.spacing = spacing;
        this.orientation = orientation;
        this.edgeSpacing = edgeSpacing;
        this.isIncludeEdge = isIncludeEdge;
        this.isIncludeEdgeTL = isIncludeEdgeTL;
        this.isIncludeEdgeBR = isIncludeEdgeBR;
    }

    /**
     * @param isIncludeEdge 是否需要边缘间距
     */
    public DividerSpacingItemDecoration(int spacing, int orientation, int edgeSpacing, boolean isIncludeEdge) {
        this(spacing, orientation, edgeSpacing, isIncludeEdge, true, true);
    }

    /**
     * @param spacing 间隔
     */
    public DividerSpacingItemDecoration(int spacing, int orientation) {
        this(spacing, orientation, 0, false);
    }

    /**
     * 默认垂直间距
     */
    public DividerSpacingItemDecoration(int spacing) {
        this(spacing, RecyclerView.VERTICAL, 0, false);
    }

    /**
     * 默认垂直方向边缘间距
     * @param isIncludeEdge 是否需要边缘间距
     */
    public DividerSpacingItemDecoration(int spacing, int edgeSpacing, boolean isIncludeEdge) {
        this(spacing, RecyclerView.VERTICAL, edgeSpacing, isIncludeEdge);
    }

    /**
     * The TL and BR flags only take effect while isIncludeEdge is true.
     */
    public void setIncludeEdgeTL(boolean includeEdgeTL) {
        isIncludeEdgeTL = includeEdgeTL;
    }

    public void setIncludeEdgeBR(boolean includeEdgeBR) {
        isIncludeEdgeBR = includeEdgeBR;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int spacingDp = spacing;
        int position = parent.getChildAdapterPosition(view);
        int count = state.getItemCount();
        int lastIndex = count - 1;
        // Horizontal spacing goes only on an item's left side, so the gap between two neighbours
        // equals spacing.
        if (orientation == RecyclerView.HORIZONTAL) {
            if (isIncludeEdge) {
                //是否添加头部或左边边缘间距
                if (position == 0) {
                    // With a single item, position 0 is also the last, but only this branch runs,
                    // so no right edge is added.
                    outRect.left = isIncludeEdgeTL ? edgeSpacing : 0;
                } else if (position < lastIndex) {
                    outRect.left = spacingDp;
                } else {
                    outRect.left = spacingDp;
                    //是否添加尾部或右边边缘间距
                    outRect.right = isIncludeEdgeBR ? edgeSpacing : 0;
                }
            } else {
                // Without edges the first item gets no offset and every later one is pushed right
                // by spacing.
                if (position != 0) {
                    outRect.left = spacingDp;
                }
            }
        } else if (orientation == RecyclerView.VERTICAL) {
            // Vertical spacing sits only on the bottom side; for example, spacing 10 and
            // edgeSpacing 16 with three items give item 0 top 16 and bottom 10, item 1 bottom 10,
            // and item 2 bottom 16.
            if (isIncludeEdge) {
                if (position == 0) {
                    outRect.top = isIncludeEdgeTL ? edgeSpacing : 0;
                    outRect.bottom = spacingDp;
                } else if (position < lastIndex) {
                    outRect.bottom = spacingDp;
                } else {
                    // With one item this branch is never reached, so that item's bottom is
                    // spacing, not the edge.
                    outRect.bottom = isIncludeEdgeBR ? edgeSpacing : 0;
                }
            } else {
                // Every item except the last gets spacing below it, so nothing trails the list.
                if (position < lastIndex) {
                    outRect.bottom = spacingDp;
                }
            }
        }
    }

}
