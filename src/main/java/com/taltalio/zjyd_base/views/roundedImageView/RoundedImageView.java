/*
 * Clips the image to an oval or to a rounded rectangle inside the padding. The shape is read once
 * from layout attributes in the constructor. onDraw rebuilds the reused path on each draw, or
 * draws unclipped when neither shape is set.
 */
package com.taltalio.zjyd_base.views.roundedImageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import com.taltalio.zjyd_base.R;

/**
 * ImageView whose content is clipped to rounded corners (app:riv_corner_radius) or to an oval
 * (app:riv_oval, for avatars).
 */
public class RoundedImageView extends AppCompatImageView {

    private float cornerRadius;
    private boolean oval;
    private final Path clipPath = new Path();
    private final RectF rect = new RectF();

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RoundedImageView, defStyleAttr, 0);
        // Missing attributes default to radius 0 and no oval, which makes onDraw skip clipping.
        cornerRadius = a.getDimension(R.styleable.RoundedImageView_riv_corner_radius, 0);
        oval = a.getBoolean(R.styleable.RoundedImageView_riv_oval, false);
        a.recycle();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (cornerRadius <= 0 && !oval) {
            super.onDraw(canvas);
            return;
        }
        clipPath.reset();
        // The clip covers only the content area: a 100×100 view with 10 px padding on each side
        // clips to 10,10 through 90,90.
        rect.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());
        // When both attributes are set, the oval takes precedence over the corner radius.
        if (oval) {
            clipPath.addOval(rect, Path.Direction.CW);
        } else {
            clipPath.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
        }
        // Saving and restoring the canvas keeps the clip from reaching anything drawn on this
        // canvas after the image.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
