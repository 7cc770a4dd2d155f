package com.taltalio.zjyd_android_student.views.marquee;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ViewFlipper;

/**
 * 滚动视图：shows the items of a {@link RollingAdapter} one at a time and rolls up to the next
 * one every few seconds while started. With a single item nothing rolls.
 */
public class MarqueeSwitcher extends ViewFlipper {

    private static final int ROLL_INTERVAL = 3000;
    private static final int ANIM_DURATION = 500;

    private RollingAdapter adapter;
    private OnItemClickListener onItemClickListener;

    public MarqueeSwitcher(Context context) {
        super(context);
        init();
    }

    public MarqueeSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        setFlipInterval(ROLL_INTERVAL);
        // The new item comes in from below while the old one leaves upwards.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 1f, Animation.RELATIVE_TO_SELF, 0);
        in.setDuration(ANIM_DURATION);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1f);
        out.setDuration(ANIM_DURATION);
        setInAnimation(in);
        setOutAnimation(out);
    }

    public void setAdapter(RollingAdapter adapter) {
        this.adapter = adapter;
        notifyDataSetChanged();
    }

    /**
     * Rebuilds the item views from the adapter and shows the first one.
     */
    public void notifyDataSetChanged() {
        removeAllViews();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            View itemView = adapter.getView(getContext(), null, i);
            final int position = i;
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) onItemClickListener.onItemClick(position);
                }
            });
            addView(itemView);
        }
    }

    /**
     * Starts rolling (only when there is more than one item to roll through).
     */
    public void start() {
        if (getChildCount() > 1) {
            startFlipping();
        } else {
            stopFlipping();
        }
    }

    public void stop() {
        stopFlipping();
    }

    @Override
    public void showNext() {
        if (getChildCount() < 2) {
            return;
        }
        super.showNext();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }
}
