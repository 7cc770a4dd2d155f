/*
 * Draws a thin horizontal progress bar. A rounded track spans the full width, and over it a
 * rounded fill starts at the left edge, with a length equal to the current ratio times the width.
 * The fill is painted with a horizontal gradient and a shadow layer. setCurProgress stores the
 * ratio and invalidates the view, so onDraw repaints from it.
 */
package com.taltalio.zjyd_android_student.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;

import com.blankj.utilcode.util.ConvertUtils;

public class ShadowProgressView extends View {
    private Paint bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint proPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Bar thickness in pixels, converted from 5dp in each constructor. The corner radius below is
     * 4dp.
     */
    private float progressHeight = 0;
    private float proRadius = 0;
    /**
     * Fraction of the width to fill. Nothing clamps it, so callers keep it within 0 to 1 for the
     * fill to stay inside the track.
     */
    private double curProgress = 0;

    public ShadowProgressView(Context context) {
        super(context);
        bgPaint.setColor(Color.parseColor("#EAEAEA"));

        progressHeight = ConvertUtils.dp2px( 5);
        proRadius = ConvertUtils.dp2px( 4);
        // The shadow uses the corner radius as its blur and is shifted 2dp downwards. It is set
        // only on the progress paint, so the track has no shadow.
        proPaint.setShadowLayer(proRadius, 0,ConvertUtils.dp2px( 2), Color.parseColor("#4DF8B301"));

    }

    public ShadowProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bgPaint.setColor(Color.parseColor("#EAEAEA"));

        progressHeight = ConvertUtils.dp2px( 5);
        proRadius = ConvertUtils.dp2px( 4);
        proPaint.setShadowLayer(proRadius, 0, ConvertUtils.dp2px(2), Color.parseColor("#4DF8B301"));

    }

    public ShadowProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bgPaint.setColor(Color.parseColor("#EAEAEA"));

        progressHeight = ConvertUtils.dp2px( 5);
        proRadius = ConvertUtils.dp2px( 4);
        proPaint.setShadowLayer(proRadius, 0,ConvertUtils.dp2px( 2), Color.parseColor("#4DF8B301"));

    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final float mw = getMeasuredWidth();
        final float cy = getMeasuredHeight() / 2f;
        final float ph = progressHeight;
        // Centres the bar vertically: in a view 40px tall with a 10px bar, it spans y 15 to 25.
        final float py = cy - ph / 2;
        final float py2 = cy + ph / 2;
        RectF rectF = new RectF(0, py, mw, py2);
        canvas.drawRoundRect(rectF, proRadius, proRadius, bgPaint);
        // The fill's right edge is width × ratio, so a 300px view at 0.5 ends at 150.
        RectF rectF2 = new RectF(0, py, (float) (mw * curProgress), py2);
        // The gradient runs only across the filled length, so its full colour range appears at any
        // progress. CLAMP holds the end colours beyond it.
        LinearGradient lineargradient = new LinearGradient(0, cy, (float) (mw * curProgress), cy,
                Color.parseColor("#F7B500"), Color.parseColor("#FA6400"), Shader.TileMode.CLAMP);
        proPaint.setShader(lineargradient);
        canvas.drawRoundRect(rectF2, proRadius, proRadius, proPaint);
    }

    /**
     * invalidate schedules a redraw, which is how a new ratio reaches onDraw.
     */
    public void setCurProgress(double ratio) {
        curProgress = ratio;
        invalidate();
    }
}
