// Replacement for the allenliu BadgeView library (not served by any registry here): a small count badge shown on a corner of another view.
package com.allenliu.badgeview;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A frame holding the count text over a round (shape 1) or square background. Its setters chain,
 * so it is not itself a TextView (whose setTextColor returns nothing). bind(target) puts it in
 * the overlay of the target's parent, at the target's corner given by the badge gravity and moved
 * inwards by the space; it follows the target's layout. Sizes are in dp, text size in sp.
 */
public class BadgeView extends FrameLayout {
    public static final int SHAPE_CIRCLE = 1;

    private final TextView textView;
    private final GradientDrawable background = new GradientDrawable();
    private View target;
    private int widthDp = 13;
    private int heightDp = 13;
    private int badgeGravity = Gravity.RIGHT | Gravity.TOP;
    private int spaceX;
    private int spaceY;

    private final View.OnLayoutChangeListener targetLayoutListener = new View.OnLayoutChangeListener() {
        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            place();
        }
    };

    public BadgeView(Context context) {
        this(context, null);
    }

    public BadgeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textView = new TextView(context);
        textView.setGravity(Gravity.CENTER);
        textView.setIncludeFontPadding(false);
        textView.setSingleLine(true);
        textView.setBackground(background);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        setShape(SHAPE_CIRCLE);
    }

    public BadgeView setTextColor(int color) {
        textView.setTextColor(color);
        return this;
    }

    public BadgeView setTextSize(int sp) {
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, sp);
        return this;
    }

    public BadgeView setBadgeBackground(int color) {
        background.setColor(color);
        textView.invalidate();
        return this;
    }

    public BadgeView setWidthAndHeight(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
        place();
        return this;
    }

    public BadgeView setWidth(int widthDp) {
        return setWidthAndHeight(widthDp, heightDp);
    }

    public BadgeView setHeight(int heightDp) {
        return setWidthAndHeight(widthDp, heightDp);
    }

    public BadgeView setBadgeGravity(int gravity) {
        this.badgeGravity = gravity;
        place();
        return this;
    }

    public BadgeView setShape(int shape) {
        background.setShape(shape == SHAPE_CIRCLE ? GradientDrawable.OVAL : GradientDrawable.RECTANGLE);
        textView.invalidate();
        return this;
    }

    public BadgeView setSpace(int xDp, int yDp) {
        this.spaceX = xDp;
        this.spaceY = yDp;
        place();
        return this;
    }

    public BadgeView setBadgeCount(int count) {
        return setBadgeCount(String.valueOf(count));
    }

    public BadgeView setBadgeCount(String count) {
        textView.setText(count);
        return this;
    }

    /**
     * Shows the badge on the target; the target must already have a parent.
     */
    public BadgeView bind(View target) {
        if (this.target != null) {
            this.target.removeOnLayoutChangeListener(targetLayoutListener);
        }
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
        this.target = target;
        ViewGroup parent = (ViewGroup) target.getParent();
        parent.getOverlay().add(this);
        target.addOnLayoutChangeListener(targetLayoutListener);
        place();
        return this;
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    /**
     * Sizes the badge and puts it on the target's corner (overlay views are not laid out by their
     * parent).
     */
    private void place() {
        if (target == null) {
            return;
        }
        int w = dp(widthDp);
        int h = dp(heightDp);
        measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        int horizontal = badgeGravity & Gravity.HORIZONTAL_GRAVITY_MASK;
        int vertical = badgeGravity & Gravity.VERTICAL_GRAVITY_MASK;
        int left;
        if (horizontal == Gravity.LEFT) {
            left = target.getLeft() + dp(spaceX);
        } else if (horizontal == Gravity.CENTER_HORIZONTAL) {
            left = target.getLeft() + (target.getWidth() - w) / 2;
        } else {
            left = target.getRight() - w - dp(spaceX);
        }
        int top;
        if (vertical == Gravity.BOTTOM) {
            top = target.getBottom() - h - dp(spaceY);
        } else if (vertical == Gravity.CENTER_VERTICAL) {
            top = target.getTop() + (target.getHeight() - h) / 2;
        } else {
            top = target.getTop() + dp(spaceY);
        }
        layout(left, top, left + w, top + h);
        invalidate();
    }
}
