/*
 * Draws a filled pill-shaped badge holding the fixed text "999996", with the text placed at the
 * badge's centre. Each constructor sets up the same two paints. On every draw, onDraw rebuilds the
 * span, measures the text, sizes the badge from the measured height plus the text width, and then
 * paints the shape followed by the text.
 */
package com.taltalio.zjyd_android_student.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.RelativeSizeSpan;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

public class RedViews extends View {
    private int mWidth;
    private int mHeight;

    private TextPaint mPaintTxt;
    private Paint mPaint;
    private Context nContext;
    /**
     * Reassigned at the start of each onDraw, so any earlier value is replaced before it is used.
     */
    private String str;

    public RedViews(Context context) {
        super(context);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#E73E32"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaintTxt = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintTxt.setColor(Color.parseColor("#FFFFFF"));
        mPaintTxt.setTextSize(20f);
        nContext = context;
    }

    public RedViews(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#E73E32"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaintTxt = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintTxt.setColor(Color.parseColor("#FFFFFF"));
        mPaintTxt.setTextSize(20f);
        nContext = context;
    }

    public RedViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mPaint.setColor(Color.parseColor("#E73E32"));
        mPaint.setStyle(Paint.Style.FILL);
        mPaintTxt = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        mPaintTxt.setColor(Color.parseColor("#FFFFFF"));
        mPaintTxt.setTextSize(20f);
        nContext = context;
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        str = "999996";
        SpannableString ssb = new SpannableString(str);
        // The span runs from length - 1 to length, so only the last character is marked. For six
        // characters that is index 5 to 6.
        ssb.setSpan(new RelativeSizeSpan(2.0f), str.length() - 1, str.length(),
                Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        Log.d("RedViews", "ssb=" + ssb.toString());
        mWidth = getMeasuredHeight();
        mHeight = getMeasuredHeight();
        Rect rect = new Rect();
        mPaintTxt.getTextBounds(ssb, 0, ssb.length(), rect);

        int textWidth = rect.width();
        int textHeight = rect.height();
        if (ssb.length() >= 2) {
            // The width starts from the measured height and grows by the text width once the text
            // has two or more characters. With a height of 40 and text 60 wide, the badge becomes
            // 100 by 40.
            mWidth += textWidth;
        }
        RectF rf = new RectF(0, 0, mWidth, mHeight);
        // The corner radius is half the height, computed with integer division, so the ends are
        // semicircles. A height of 40 gives a radius of 20, and 41 also gives 20.
        canvas.drawRoundRect(rf, mHeight / 2, mHeight / 2, mPaint);

        Log.d("RedViews", "textWidth=" + textWidth);
        Log.d("RedViews", "textHeight=" + textHeight);
        // x centres the text horizontally: 100 / 2 - 60 / 2 = 20. y puts the baseline half the
        // text height below the vertical centre.
        canvas.drawText(ssb, 0, ssb.length(), mWidth / 2 - textWidth / 2,
                mHeight / 2 + textHeight / 2, mPaintTxt);
    }

    /**
     * Sums each character's width rounded up with Math.ceil, so the total is never below the
     * summed fractional widths. Returns 0 for null or empty text.
     */
    private int getTextWidth(Paint paint, String str) {
        int iRet = 0;
        if (str != null && str.length() > 0) {
            int len = str.length();
            float[] widths = new float[len];
            paint.getTextWidths(str, widths);
            for (float width : widths) {
                iRet += (int) Math.ceil(width);
            }
        }
        return iRet;
    }
}
