// Replacement for SmartRefreshLayout 1.x (not served by any registry here): the refresh layout as handed to the listeners.
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
    boolean autoRefresh();

    boolean autoLoadMore();

    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    RefreshLayout finishLoadMore();

    RefreshLayout finishLoadMore(boolean success);

    RefreshLayout finishLoadMoreWithNoMoreData();

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshHeader getRefreshHeader();
}
