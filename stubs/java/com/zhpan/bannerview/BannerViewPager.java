// Replacement for BannerViewPager 2.x (not served by any registry here): a ViewPager of banner pages that can advance by itself.
package com.zhpan.bannerview;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.zhpan.bannerview.adapter.OnPageChangeListenerAdapter;
import com.zhpan.bannerview.holder.HolderCreator;
import com.zhpan.bannerview.holder.ViewHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * One page per item, made by the holder from setHolderCreator. While looping, a Handler moves
 * to the next page every interval (back to the first after the last when canLoop). The indicator
 * and page style setters only keep their values.
 */
public class BannerViewPager<T, VH extends ViewHolder<T>> extends FrameLayout {
    /**
     * The interval is fixed at 3000 ms in this stub, while the library's BannerViewPager lets it
     * be changed through setInterval.
     */
    private static final int INTERVAL = 3000;

    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<T> data = new ArrayList<>();
    private HolderCreator<VH> holderCreator;
    private OnPageChangeListenerAdapter onPageChangeListener;
    private boolean autoPlay;
    private boolean canLoop;
    private boolean looping;

    private int pageTransformerStyle;
    private int scrollDuration;
    private int indicatorSlideMode;
    private int indicatorSliderGap;
    private int indicatorSliderRadius;
    private int indicatorNormalColor;
    private int indicatorCheckedColor;
    private final int[] indicatorMargin = new int[4];

    private final Runnable loopRunnable = new Runnable() {
        @Override
        public void run() {
            int size = data.size();
            if (!looping || size <= 1) {
                return;
            }
            int next = viewPager.getCurrentItem() + 1;
            if (next >= size) {
                if (!canLoop) {
                    looping = false;
                    return;
                }
                next = 0;
            }
            viewPager.setCurrentItem(next, true);
            handler.postDelayed(this, INTERVAL);
        }
    };

    public BannerViewPager(Context context) {
        this(context, null);
    }

    public BannerViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public BannerViewPager<T, VH> setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
        return this;
    }

    public BannerViewPager<T, VH> setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        return this;
    }

    public BannerViewPager<T, VH> setPageTransformerStyle(int style) {
        this.pageTransformerStyle = style;
        return this;
    }

    public BannerViewPager<T, VH> setScrollDuration(int scrollDuration) {
        this.scrollDuration = scrollDuration;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorMargin(int left, int top, int right, int bottom) {
        indicatorMargin[0] = left;
        indicatorMargin[1] = top;
        indicatorMargin[2] = right;
        indicatorMargin[3] = bottom;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderGap(int gap) {
        this.indicatorSliderGap = gap;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderColor(int normalColor, int checkedColor) {
        this.indicatorNormalColor = normalColor;
        this.indicatorCheckedColor = checkedColor;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSlideMode(int slideMode) {
        this.indicatorSlideMode = slideMode;
        return this;
    }

    public BannerViewPager<T, VH> setIndicatorSliderRadius(int radius) {
        this.indicatorSliderRadius = radius;
        return this;
    }

    public BannerViewPager<T, VH> setOnPageChangeListener(OnPageChangeListenerAdapter listener) {
        if (onPageChangeListener != null) {
            viewPager.removeOnPageChangeListener(onPageChangeListener);
        }
        onPageChangeListener = listener;
        if (listener != null) {
            viewPager.addOnPageChangeListener(listener);
        }
        return this;
    }

    public BannerViewPager<T, VH> setHolderCreator(HolderCreator<VH> holderCreator) {
        this.holderCreator = holderCreator;
        return this;
    }

    /**
     * Shows the items from the first page on, and starts looping when auto play is on.
     */
    public void create(List<T> list) {
        stopLoop();
        data.clear();
        if (list != null) {
            data.addAll(list);
        }
        viewPager.setAdapter(new BannerAdapter());
        if (autoPlay) {
            startLoop();
        }
    }

    public void startLoop() {
        if (looping || !autoPlay || data.size() <= 1) {
            return;
        }
        looping = true;
        handler.postDelayed(loopRunnable, INTERVAL);
    }

    public void stopLoop() {
        looping = false;
        handler.removeCallbacks(loopRunnable);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopLoop();
        super.onDetachedFromWindow();
    }

    private class BannerAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            VH holder = holderCreator.createViewHolder();
            View itemView = LayoutInflater.from(container.getContext()).inflate(holder.getLayoutId(), container, false);
            holder.onBind(itemView, data.get(position), position, data.size());
            container.addView(itemView);
            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
