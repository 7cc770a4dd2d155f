/*
 * Relative layout that animates its own height between a collapsed height, startHeight, and a full
 * height, viewHeight. collapse and expand first set the isExpand flag and then run a ValueAnimator
 * whose direction comes from that flag, writing each frame into the layout params. viewHeight is
 * filled from the measured height or a value passed in. The reSetViewDimensions methods report old
 * and new heights through an optional OnUMExpandCallback. Heights should be known before
 * animating, because while viewHeight is still 0 the animation runs to or from 0.
 */
package com.taltalio.zjyd_android_student.views;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

public class UMExpandLayout extends RelativeLayout {
    /**
     * Set to this in initView, so every height change applies to this layout itself.
     */
    private View layoutView;
    private int viewHeight;
    /**
     * Assigned only in setViewDimensions, the first time viewHeight is not positive. Otherwise it
     * stays 0 and is still reported as the old height.
     */
    private int oldViewHeight;
    private boolean isExpand = true;
    /**
     * Full duration in milliseconds; animateToggle uses half of it.
     */
    private long animationDuration = 300;
    private float startHeight = 0;//收缩的高度
    private OnUMExpandCallback onUMExpandCallback;

    public UMExpandLayout(Context context) {
        this(context, null);
    }

    public UMExpandLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public UMExpandLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        layoutView = this;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public void setAnimationDuration(long animationDuration) {
        this.animationDuration = animationDuration;
    }

    private void setViewDimensions() {
        // Measures only when no height is stored yet. A measured 400 sets both viewHeight and
        // oldViewHeight to 400.
        if (viewHeight <= 0) {
            viewHeight = layoutView.getMeasuredHeight();
            oldViewHeight = viewHeight;
        }
        Log.d("高度", "setViewDimensions" + viewHeight);
        if (!isExpand()) {
            setViewHeight(layoutView, viewHeight);
        }
        if (onUMExpandCallback != null) {
            onUMExpandCallback.onInitAfter(viewHeight);
        }
    }

    public static void setViewHeight(View view, int height) {
        // The view must already have layout params, or this throws. requestLayout is needed for
        // the new height to take effect.
        view.getLayoutParams().height = height;
        view.requestLayout();
    }

    /**
     * 重新设置View的高度
     */
    public void reSetViewDimensions() {
        // Posting defers the read until after pending layout, so the measured height reflects the
        // current children.
        layoutView.post(new Runnable() {
            @Override
            public void run() {
                viewHeight = layoutView.getMeasuredHeight();
            }
        });
    }

    public void reSetViewDimensions(int viewHeight) {
        Log.d("高度: ", "初始" + layoutView.getMeasuredHeight());
        // Reads the measured height immediately, so it can lag behind a layout that has not run
        // yet. The callback then gets oldViewHeight and this value.
        this.viewHeight = layoutView.getMeasuredHeight();
        if (onUMExpandCallback != null) {
            onUMExpandCallback.onReAfter(oldViewHeight, this.viewHeight);
        }
    }

    /**
     * 重新设置View的高度
     *
     * @param viewHeight 新高度
     */
    public void reSetViewDimensions2(final int viewHeight) {
        // Runs later on the UI thread. The stored height, the params change and the callback all
        // happen together after pending layout.
        layoutView.post(new Runnable() {
            @Override
            public void run() {
                UMExpandLayout.this.viewHeight = viewHeight;
                if (!isExpand()) {
                    setViewHeight(layoutView, UMExpandLayout.this.viewHeight);
                }
                if (onUMExpandCallback != null) {
                    onUMExpandCallback.onReAfter(oldViewHeight, UMExpandLayout.this.viewHeight);
                }
            }
        });
    }

    /**
     * 设置内容收缩的高度
     *
     * @param startHeight
     */
    public void setStartHeight(float startHeight) {
        this.startHeight = startHeight;
    }

    /**
     * 更新View高度
     */
    public void updateViewStartHeight() {
        // The cast drops the fraction, so a startHeight of 120.7 sets a height of 120.
        setViewHeight(layoutView, (int) startHeight);
    }

    /**
     * 动画过程
     * 参数animationDuration  时间
     */
    private void animateToggle(long animationDuration) {
        ValueAnimator anim;
        // With startHeight 120 and viewHeight 400, expanding animates 120 → 400 and collapsing
        // animates 400 → 120.
        if (isExpand) {
            anim = ValueAnimator.ofFloat(startHeight, viewHeight);
        } else {
            anim = ValueAnimator.ofFloat(viewHeight, startHeight);
        }
        // With the default 300 ms, the animation lasts 150 ms.
        anim.setDuration(animationDuration / 2);
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // Each frame's value is truncated to int and applied through setViewHeight, which
                // requests a new layout.
                setViewHeight(layoutView, (int) value);
            }
        });
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                isExpand = !isExpand;
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        anim.start();
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void collapse() {
        isExpand = false;
        // The flag is set before animateToggle because that method reads it to choose the
        // direction.
        animateToggle(animationDuration);
    }

    public void expand() {
        isExpand = true;
        animateToggle(animationDuration);
    }

    public void toggleExpand() {
        // Chooses collapse or expand from the flag's current value.
        if (isExpand) {
            collapse();
        } else {
            expand();
        }
    }

    public interface OnUMExpandCallback {
        /**
         * 初始化完成
         *
         * @param viewHeight 高度
         */
        void onInitAfter(int viewHeight);

        /**
         * 重新设置高度后
         *
         * @param oldHeight
         * @param newHeight
         */
        void onReAfter(int oldHeight, int newHeight);
    }

    public OnUMExpandCallback getOnUMExpandCallback() {
        return onUMExpandCallback;
    }

    public void setOnUMExpandCallback(OnUMExpandCallback onUMExpandCallback) {
        this.onUMExpandCallback = onUMExpandCallback;
    }
}
