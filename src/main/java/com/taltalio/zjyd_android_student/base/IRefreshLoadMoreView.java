/*
 * Lets a view drive paged pull-to-refresh and load-more lists through one RefreshLoadMoreManage;
 * every default method here only forwards to that manager, so an implementer supplies just
 * getRefreshLoadMoreManage and the page state lives in the manager.
 */
package com.taltalio.zjyd_android_student.base;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.taltalio.zjyd_android_student.utils.RefreshLoadMoreManage;

import java.util.List;

public interface IRefreshLoadMoreView<T> {
    RefreshLoadMoreManage<T> getRefreshLoadMoreManage();

    default SmartRefreshLayout getRefreshView() {
        return getRefreshLoadMoreManage().getRefreshView();
    }

    default void setPage(int page) {
        getRefreshLoadMoreManage().setPage(page);
    }

    default int getPage() {
        return getRefreshLoadMoreManage().getPage();
    }

    default void loadSuccess(List<T> data, int page) {
        getRefreshLoadMoreManage().loadSuccess(data, page);
    }

    @Deprecated
    default void loadFail(String msg, int failPage) {
        getRefreshLoadMoreManage().loadFail(msg, failPage);
    }

    /**
     * The code-bearing variant; the deprecated overload above passes no error code.
     */
    default void loadFail(int code, String msg, int failPage) {
        getRefreshLoadMoreManage().loadFail(code, msg, failPage);
    }

}
