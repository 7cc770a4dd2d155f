// Replacement for SmartRefreshLayout 1.x (not served by any registry here): a layout around a list that runs pull-to-refresh and load-more and keeps their state.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * Hosts one content view plus a header (a MaterialHeader is added when the layout gives none) and
 * an optional footer. The header shows while refreshing and the footer while loading more. A pull
 * down on content at its top starts a refresh; a pull up or a scroll to the end of content that
 * can scroll starts loading more.
 */
public class SmartRefreshLayout extends FrameLayout implements RefreshLayout {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final float pullDistance;

    private RefreshHeader refreshHeader;
    private RefreshFooter refreshFooter;
    private View contentView;
    private OnRefreshLoadMoreListener onRefreshLoadMoreListener;

    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private boolean enableLoadMore = true;
    private boolean enableLoadMoreWhenContentNotFull = true;
    private boolean enableScrollContentWhenLoaded = true;

    private float downY;
    private boolean tracking;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        pullDistance = 60 * context.getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findParts();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        findParts();
    }

    /**
     * Sorts the children into header, footer and content, adding a MaterialHeader if there is
     * no header.
     */
    private void findParts() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof RefreshHeader) {
                if (refreshHeader != child) {
                    refreshHeader = (RefreshHeader) child;
                    placePart(child, Gravity.TOP | Gravity.CENTER_HORIZONTAL, refreshing);
                }
            } else if (child instanceof RefreshFooter) {
                if (refreshFooter != child) {
                    refreshFooter = (RefreshFooter) child;
                    placePart(child, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, loading);
                }
            } else if (contentView == null) {
                contentView = child;
                if (child instanceof RecyclerView) {
                    ((RecyclerView) child).addOnScrollListener(new RecyclerView.OnScrollListener() {
                        @Override
                        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                            if (dy > 0 && !recyclerView.canScrollVertically(1)) {
                                loadMoreFromUser();
                            }
                        }
                    });
                }
            }
        }
        if (refreshHeader == null) {
            MaterialHeader header = new MaterialHeader(getContext());
            refreshHeader = header;
            addView(header, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            placePart(header, Gravity.TOP | Gravity.CENTER_HORIZONTAL, refreshing);
        }
    }

    private void placePart(View part, int gravity, boolean shown) {
        ViewGroup.LayoutParams params = part.getLayoutParams();
        if (params instanceof LayoutParams) {
            ((LayoutParams) params).gravity = gravity;
            part.setLayoutParams(params);
        }
        part.setVisibility(shown ? View.VISIBLE : View.GONE);
        part.bringToFront();
    }

    /**
     * Only the net vertical travel between the down and up events is checked here, and the content
     * never moves with the finger, unlike the library, which drags the header and content along
     * with the pull and springs them back.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                tracking = true;
                break;
            case MotionEvent.ACTION_UP:
                if (tracking) {
                    tracking = false;
                    float dy = ev.getY() - downY;
                    if (dy > pullDistance && !canContentScroll(-1)) {
                        startRefresh();
                    } else if (-dy > pullDistance && !canContentScroll(1)) {
                        loadMoreFromUser();
                    }
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                tracking = false;
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    private boolean canContentScroll(int direction) {
        return contentView != null && contentView.canScrollVertically(direction);
    }

    /**
     * A gesture asks for more only when the content fills the view, unless allowed otherwise.
     */
    private void loadMoreFromUser() {
        if (!enableLoadMoreWhenContentNotFull && !canContentScroll(-1)) {
            return;
        }
        startLoadMore();
    }

    private void startRefresh() {
        if (refreshing || loading) {
            return;
        }
        findParts();
        refreshing = true;
        noMoreData = false;
        refreshHeader.getView().setVisibility(View.VISIBLE);
        if (onRefreshLoadMoreListener != null) {
            onRefreshLoadMoreListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading || onRefreshLoadMoreListener == null) {
            return;
        }
        loading = true;
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(View.VISIBLE);
        }
        onRefreshLoadMoreListener.onLoadMore(this);
    }

    /**
     * Starts a refresh on the main looper; false when a refresh or load is already running.
     */
    @Override
    public boolean autoRefresh() {
        if (refreshing || loading) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startRefresh();
            }
        });
        return true;
    }

    /**
     * Asks for more on the main looper, if loading more is enabled, there is more data and
     * nothing else is running.
     */
    @Override
    public boolean autoLoadMore() {
        if (!enableLoadMore || noMoreData || refreshing || loading) {
            return false;
        }
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                startLoadMore();
            }
        });
        return true;
    }

    @Override
    public SmartRefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    /**
     * In this stub, success is ignored and the header simply hides at once, whereas the library
     * passes it on to the header, which can then show whether the refresh failed.
     */
    @Override
    public SmartRefreshLayout finishRefresh(boolean success) {
        refreshing = false;
        if (refreshHeader != null) {
            refreshHeader.getView().setVisibility(View.GONE);
        }
        return this;
    }

    @Override
    public SmartRefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * As with finishRefresh, success is ignored here, whereas the library hands it to the footer.
     */
    @Override
    public SmartRefreshLayout finishLoadMore(boolean success) {
        loading = false;
        if (refreshFooter != null) {
            refreshFooter.getView().setVisibility(View.GONE);
        }
        return this;
    }

    /**
     * Ends loading and asks for no more until the next refresh.
     */
    @Override
    public SmartRefreshLayout finishLoadMoreWithNoMoreData() {
        finishLoadMore(true);
        noMoreData = true;
        return this;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public boolean isLoading() {
        return loading;
    }

    @Override
    public SmartRefreshLayout setEnableLoadMore(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public SmartRefreshLayout setEnableLoadMoreWhenContentNotFull(boolean enabled) {
        enableLoadMoreWhenContentNotFull = enabled;
        return this;
    }

    /**
     * This stub stores the flag but never reads it, whereas the library uses it to scroll the
     * content to reveal newly loaded items when loading more ends.
     */
    public SmartRefreshLayout setEnableScrollContentWhenLoaded(boolean enabled) {
        enableScrollContentWhenLoaded = enabled;
        return this;
    }

    public SmartRefreshLayout setOnRefreshLoadMoreListener(OnRefreshLoadMoreListener listener) {
        onRefreshLoadMoreListener = listener;
        return this;
    }

    @Override
    public RefreshHeader getRefreshHeader() {
        findParts();
        return refreshHeader;
    }
}
