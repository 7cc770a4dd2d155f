/*
 * Lays out a list row whose first child fills the width, with the remaining visible children
 * placed side by side beyond its right edge. The menu is revealed by scrolling the layout
 * horizontally between 0 and the total menu width. OnSwipeItemTouchListener, attached to a
 * RecyclerView, decides when a horizontal move becomes a swipe and drags the touched row with
 * dragTo. On release it calls open or close, which animate through a Scroller stepped by the
 * scrollStep runnable. The listener remembers the opened row so the next touch outside its menu
 * closes it first.
 */
package com.taltalio.zjyd_base.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Swipe-to-reveal list row: the first child is the row content, the following children form the
 * menu placed to its right, revealed by swiping the row left. Swipes are driven by
 * {@link OnSwipeItemTouchListener} added to the RecyclerView.
 */
public class SwipeItemLayout extends ViewGroup {

    /**
     * Drives open and close animations; scrollStep reads it each frame, and a drag or detach
     * aborts it.
     */
    private final Scroller scroller;

    public SwipeItemLayout(Context context) {
        this(context, null);
    }

    public SwipeItemLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        scroller = new Scroller(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // With no children, the default ViewGroup measuring applies.
        View content = getChildCount() > 0 ? getChildAt(0) : null;
        if (content == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        // Only the content child sets the row's size; menus add no width because they lie
        // off-screen until scrolled in.
        int width = resolveSize(content.getMeasuredWidth() + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(content.getMeasuredHeight() + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        // Menu items are as tall as the row and as wide as they want to be.
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            LayoutParams lp = menu.getLayoutParams();
            // A fixed width is used exactly; wrap_content or match_parent (negative values) let
            // the menu take its natural width.
            int menuWidthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            // Every menu is forced to the row's inner height.
            menu.measure(menuWidthSpec, MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (getChildCount() == 0) return;
        int left = getPaddingLeft();
        int top = getPaddingTop();
        // The content takes the full inner width, so only scrollX reveals the menus. With no
        // padding, a 1080 px row and menus 200 and 150 px wide, the menus span 1080 to 1430 and
        // fully open is scrollX 350.
        int contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        View content = getChildAt(0);
        content.layout(left, top, left + contentWidth, top + content.getMeasuredHeight());
        int menuLeft = left + contentWidth;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() == GONE) continue;
            menu.layout(menuLeft, top, menuLeft + menu.getMeasuredWidth(), top + menu.getMeasuredHeight());
            menuLeft += menu.getMeasuredWidth();
        }
    }

    /**
     * Total width of the menu items, i.e. how far the row can be swiped.
     */
    int getMenuWidth() {
        int width = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            if (menu.getVisibility() != GONE) width += menu.getMeasuredWidth();
        }
        return width;
    }

    public boolean isOpen() {
        // Any partial scroll counts as open, including a row caught mid-animation.
        return getScrollX() > 0;
    }

    public void open() {
        smoothScrollTo(getMenuWidth());
    }

    public void close() {
        smoothScrollTo(0);
    }

    void dragTo(int x) {
        // A finger drag first cancels any running animation, then the target is clamped into
        // 0..menu width; with a 350 px menu, -30 gives 0 and 500 gives 350.
        removeCallbacks(scrollStep);
        scroller.abortAnimation();
        scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
    }

    private void smoothScrollTo(int x) {
        scroller.abortAnimation();
        int dx = x - getScrollX();
        // Already at the target, so no animation is started.
        if (dx == 0) return;
        // Starts a 250 ms animation from the current scroll; scrollStep applies it frame by frame.
        scroller.startScroll(getScrollX(), 0, dx, 0, 250);
        // Removing pending steps first keeps a single scrollStep chain running.
        removeCallbacks(scrollStep);
        postOnAnimation(scrollStep);
    }

    /**
     * Moves the row one animation frame further until the scroller is done.
     */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the animation is finished, which ends the
            // chain of posts.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), 0);
                postOnAnimation(this);
            }
        }
    };

    @Override
    protected void onDetachedFromWindow() {
        // A recycled row comes back closed.
        removeCallbacks(scrollStep);
        scroller.abortAnimation();
        scrollTo(0, 0);
        super.onDetachedFromWindow();
    }

    /**
     * RecyclerView touch listener that swipes SwipeItemLayout rows open and closed. Only one row is
     * open at a time; touching anywhere but the open row's menu closes it.
     */
    public static class OnSwipeItemTouchListener implements RecyclerView.OnItemTouchListener {
        private final int touchSlop;
        private final int minFlingVelocity;
        /**
         * The row under the current gesture; null when the touch is not on a SwipeItemLayout or
         * the gesture only closed a row.
         */
        private SwipeItemLayout touchedItem;
        /**
         * The row last swiped open; it is the only open row tracked.
         */
        private SwipeItemLayout openedItem;
        private VelocityTracker velocityTracker;
        private float downX;
        private float downY;
        /**
         * X position of the previous move, used for incremental drag steps.
         */
        private float lastX;
        private boolean dragging;

        public OnSwipeItemTouchListener(Context context) {
            ViewConfiguration configuration = ViewConfiguration.get(context);
            touchSlop = configuration.getScaledTouchSlop();
            minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
        }

        @Override
        public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            // Every event is fed to the tracker so a fling measured on release covers the whole
            // gesture.
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = lastX = e.getX();
                    downY = e.getY();
                    dragging = false;
                    // findChildViewUnder returns the list item, and findSwipeItem searches it
                    // depth-first, so a row wrapped in another layout still works.
                    touchedItem = findSwipeItem(rv.findChildViewUnder(e.getX(), e.getY()));
                    if (openedItem != null && openedItem.isOpen()) {
                        // Only the horizontal position is tested, because touchedItem already
                        // identifies the row.
                        boolean onOpenedMenu = openedItem == touchedItem && isOnMenu(rv, openedItem, e.getX());
                        if (!onOpenedMenu) {
                            // The gesture only closes the open row.
                            openedItem.close();
                            openedItem = null;
                            touchedItem = null;
                            // Returning true intercepts the rest of the gesture, so the tap does
                            // not reach the row's views.
                            return true;
                        }
                    }
                    return false;
                case MotionEvent.ACTION_MOVE:
                    // Keep intercepting once dragging; with no swipe row under the finger, never
                    // intercept.
                    if (touchedItem == null || dragging) return dragging;
                    float dx = e.getX() - downX;
                    float dy = e.getY() - downY;
                    // A swipe starts only when horizontal travel exceeds both the touch slop and
                    // the vertical travel, and the list is not already scrolling. With slop 24, dx
                    // 30 and dy 10 starts a drag, while dx 30 and dy 40 is left to the list.
                    if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)
                            && rv.getScrollState() != RecyclerView.SCROLL_STATE_DRAGGING) {
                        dragging = true;
                        // Resetting lastX here keeps the slop distance from being applied as a
                        // jump on the first drag step.
                        lastX = e.getX();
                        // Stops the RecyclerView's ancestors from taking over the horizontal
                        // gesture.
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        return true;
                    }
                    return false;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    // A tap or list scroll that never became a swipe just clears the gesture
                    // state.
                    reset();
                    return false;
                default:
                    return false;
            }
        }

        @Override
        public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            trackVelocity(e);
            switch (e.getActionMasked()) {
                case MotionEvent.ACTION_MOVE:
                    if (dragging && touchedItem != null) {
                        // A finger moving left raises scrollX and opens the row further; lastX 300
                        // to 280 adds 20 px.
                        touchedItem.dragTo((int) (touchedItem.getScrollX() + lastX - e.getX()));
                        lastX = e.getX();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging && touchedItem != null) {
                        // Velocity in pixels per second.
                        velocityTracker.computeCurrentVelocity(1000);
                        float vx = velocityTracker.getXVelocity();
                        boolean open;
                        // A fast fling decides by direction, and leftward opens. Otherwise the row
                        // opens if more than half the menu shows, e.g. 180 of 350 px (half is
                        // 175).
                        if (Math.abs(vx) > minFlingVelocity) {
                            open = vx < 0;
                        } else {
                            open = touchedItem.getScrollX() > touchedItem.getMenuWidth() / 2;
                        }
                        if (open) {
                            touchedItem.open();
                            // Remembered so the next touch outside this row's menu closes it.
                            openedItem = touchedItem;
                        } else {
                            touchedItem.close();
                            // A closed row is forgotten only if it was the tracked one.
                            if (openedItem == touchedItem) openedItem = null;
                        }
                    }
                    reset();
                    break;
                default:
                    break;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }

        private void reset() {
            dragging = false;
            touchedItem = null;
            if (velocityTracker != null) {
                // The tracker is recycled after each gesture; trackVelocity obtains a new one on
                // the next event.
                velocityTracker.recycle();
                velocityTracker = null;
            }
        }

        private void trackVelocity(MotionEvent e) {
            if (velocityTracker == null) velocityTracker = VelocityTracker.obtain();
            // Clearing on ACTION_DOWN drops movements left over from an earlier gesture.
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) velocityTracker.clear();
            velocityTracker.addMovement(e);
        }

        /**
         * Whether x (RecyclerView coordinates) falls on the revealed menu of the row.
         */
        private static boolean isOnMenu(RecyclerView rv, SwipeItemLayout item, float x) {
            int[] rvLocation = new int[2];
            int[] itemLocation = new int[2];
            rv.getLocationInWindow(rvLocation);
            item.getLocationInWindow(itemLocation);
            // Converts x from RecyclerView coordinates to row coordinates through their window
            // positions.
            float xInItem = x + rvLocation[0] - itemLocation[0];
            // The menu occupies the rightmost scrollX pixels of the visible row; width 1080 and
            // scrollX 350 give 730 to 1080.
            return xInItem >= item.getWidth() - item.getScrollX() && xInItem <= item.getWidth();
        }

        /**
         * Depth-first search that returns the first SwipeItemLayout found, or null.
         */
        private static SwipeItemLayout findSwipeItem(View view) {
            if (view == null) return null;
            if (view instanceof SwipeItemLayout) return (SwipeItemLayout) view;
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    SwipeItemLayout found = findSwipeItem(group.getChildAt(i));
                    if (found != null) return found;
                }
            }
            return null;
        }
    }
}
