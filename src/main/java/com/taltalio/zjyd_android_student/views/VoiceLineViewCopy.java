/*
 * Draws a voice-level waveform: three phase-shifted sine lines whose amplitude eases toward the
 * last value passed to setVolume. Callers on any thread change the volatile targetVolume and
 * isRunning and post a redraw. onDraw then smooths currentVolume, advances phase while running,
 * and posts its next frame every FRAME_DELAY ms until the view is stopped and the level has
 * settled. When stopped and nearly silent, only a flat middle line is drawn.
 */
package com.taltalio.zjyd_android_student.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.taltalio.zjyd_android_student.R;

/**
 * 录音时的声音波纹：几条正弦线随时间移动，振幅跟随 setVolume 传入的音量（分贝，0-100）。
 * start/pause/reset/setVolume 可以在任意线程调用。
 */
public class VoiceLineViewCopy extends View {
    //刷新间隔
    private static final long FRAME_DELAY = 30;
    /**
     * Volume that maps to full amplitude; setVolume clamps its input into 0..MAX_VOLUME.
     */
    private static final int MAX_VOLUME = 100;
    //静音时也保留的最小振幅比例
    private static final float MIN_AMPLITUDE_RATIO = 0.05f;
    //每条线的振幅比例
    private static final float[] LINE_RATIOS = {1f, 0.6f, 0.3f};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint middlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    private volatile boolean isRunning = false;
    private volatile int targetVolume = 0;
    /**
     * Written only under stateLock (in onDraw and reset), so reset cannot interleave with an
     * easing step.
     */
    private float currentVolume = 0;
    /**
     * Wave shift in radians, advanced by 0.25 per frame while running; each line adds a further
     * 0.8 per index.
     */
    private float phase = 0;
    private final Object stateLock = new Object();

    public VoiceLineViewCopy(Context context) {
        this(context, null);
    }

    public VoiceLineViewCopy(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VoiceLineViewCopy(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        int color = ContextCompat.getColor(context, R.color.tcOrange);
        paint.setColor(color);
        paint.setStyle(Paint.Style.STROKE);
        // Wave lines are 2 dp thick and the flat middle line is 1 dp, both converted with the
        // screen density.
        paint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        middlePaint.setColor(color);
        middlePaint.setStyle(Paint.Style.STROKE);
        middlePaint.setStrokeWidth(getResources().getDisplayMetrics().density);
    }

    /**
     * 开始（或继续）移动
     */
    public void start() {
        isRunning = true;
        // postInvalidate rather than invalidate lets this run off the UI thread; the resulting
        // onDraw restarts the frame loop.
        postInvalidate();
    }

    /**
     * 暂停：停止移动，线条放平
     */
    public void pause() {
        isRunning = false;
        // Zeroing the target lets the lines ease down to flat over the next frames instead of
        // jumping.
        targetVolume = 0;
        postInvalidate();
    }

    /**
     * 回到初始状态
     */
    public void reset() {
        synchronized (stateLock) {
            isRunning = false;
            targetVolume = 0;
            currentVolume = 0;
            phase = 0;
        }
        postInvalidate();
    }

    /**
     * @param volume 音量（分贝），超出 0-100 的值按边界处理
     */
    public void setVolume(int volume) {
        // Out-of-range values are clamped, e.g. 130 becomes 100 and -5 becomes 0.
        targetVolume = Math.max(0, Math.min(MAX_VOLUME, volume));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        if (width <= 0 || height <= 0) {
            return;
        }
        float left = getPaddingLeft();
        float centerY = getPaddingTop() + height / 2f;

        // 振幅平滑地靠近目标音量
        synchronized (stateLock) {
            // Each frame closes 30% of the remaining gap; rising from 0 toward 100 the level goes
            // 30, 51, 65.7 and so on.
            currentVolume += (targetVolume - currentVolume) * 0.3f;
            if (isRunning) {
                phase += 0.25f;
            }
        }

        // Stopped and nearly silent: a flat line is drawn and no further frame is posted.
        if (!isRunning && currentVolume < 0.5f) {
            canvas.drawLine(left, centerY, left + width, centerY, middlePaint);
            return;
        }

        // The peak height leaves room for the stroke width so the crests stay inside the view.
        float maxAmplitude = height / 2f - paint.getStrokeWidth();
        // While running, even silence keeps 5% amplitude so the lines still move; once stopped,
        // the ratio can fall to 0.
        float ratio = Math.max(currentVolume / MAX_VOLUME, isRunning ? MIN_AMPLITUDE_RATIO : 0);
        for (int line = 0; line < LINE_RATIOS.length; line++) {
            float amplitude = maxAmplitude * ratio * LINE_RATIOS[line];
            float linePhase = phase + line * 0.8f;
            path.reset();
            // Points are plotted every 2 px with t running from 0 to 1. sin(πt) pins both ends to
            // the centre line, and the inner sine draws two full waves across the width.
            for (int x = 0; x <= width; x += 2) {
                float t = x / (float) width;
                // 两端收拢到中线
                float attenuation = (float) Math.sin(Math.PI * t);
                float y = centerY + amplitude * attenuation * (float) Math.sin(2 * Math.PI * 2 * t - linePhase);
                if (x == 0) {
                    path.moveTo(left + x, y);
                } else {
                    path.lineTo(left + x, y);
                }
            }
            // Later lines are fainter: alpha 255, 185 and 115.
            paint.setAlpha(255 - line * 70);
            canvas.drawPath(path, paint);
        }

        // Animation continues while running or while the level is still easing; after pause it
        // stops once currentVolume is within 0.5 of 0.
        if (isRunning || Math.abs(targetVolume - currentVolume) >= 0.5f) {
            postInvalidateDelayed(FRAME_DELAY);
        }
    }
}
