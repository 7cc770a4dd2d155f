/*
 * Ties a SmartRefreshLayout, a list adapter, an error-state manager and a presenter into one
 * paging flow. Pull gestures set the page and ask the presenter for data with type 0 for refresh
 * or 1 for load more, and the caller reports back through loadSuccess or loadFail with the same
 * type, which ends the gesture animation, updates the adapter and picks the error state. mPage is
 * the shared state: reset to 1 on refresh, advanced before each load-more request and rolled back
 * when that request fails, so the presenter can read getPage() for the page to fetch.
 */
package com.taltalio.zjyd_android_student.utils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.taltalio.zjyd_android_student.R;
import com.taltalio.zjyd_android_student.base.IRefreshLoadMorePresenter;
import com.taltalio.zjyd_android_student.beans.ErrorHandlingInfo;
import com.taltalio.zjyd_base.base.errorhandling.ErrorHandlingManage;

import java.util.ArrayList;
import java.util.List;

public class RefreshLoadMoreManage<T> {
    private SmartRefreshLayout                        refreshView;
    private ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage;
    private BaseQuickAdapter<T, BaseViewHolder>       adapter;
    private IRefreshLoadMorePresenter presenter;
    /**
     * Pages are numbered from 1.
     */
    private int                                       mPage = 1;

    public RefreshLoadMoreManage(SmartRefreshLayout refreshView, ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage, BaseQuickAdapter<T, BaseViewHolder> adapter, IRefreshLoadMorePresenter presenter) {
        this(refreshView, errorHandlingManage, adapter, presenter, true);
    }


    /**
     * With init false, setupRefreshLoadMore must be called later, or gestures never reach the
     * presenter.
     */
    public RefreshLoadMoreManage(SmartRefreshLayout refreshView, ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage, BaseQuickAdapter<T, BaseViewHolder> adapter, IRefreshLoadMorePresenter presenter, boolean init) {
        this.refreshView = refreshView;
        this.errorHandlingManage = errorHandlingManage;
        this.adapter = adapter;
        this.presenter = presenter;
        if (init) {
            setupRefreshLoadMore();
        }
    }

    public void setupRefreshLoadMore() {
        // The cast requires the header to be a MaterialHeader or absent; another header type
        // throws ClassCastException.
        MaterialHeader mMaterialHeader = (MaterialHeader) refreshView.getRefreshHeader();
        if (mMaterialHeader != null){
            mMaterialHeader.setColorSchemeResources(R.color.bcOrange);
        }


        refreshView.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // The page is advanced before the request so the presenter reads the next page
                // from getPage(); a failed load more undoes this in loadFail.
                setPage(getPage() + 1);
                if (presenter != null)
                    presenter.requestNR(1);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                setPage(1);
                if (presenter != null)
                    presenter.requestNR(0);
            }
        });
        // Load more stays off while the list does not fill the view, and the content is not
        // scrolled when a load more finishes.
        refreshView.setEnableLoadMoreWhenContentNotFull(false);
        refreshView.setEnableScrollContentWhenLoaded(false);

    }

    /**
     * Runs the refresh path without a pull gesture: back to page 1 and a type 0 request.
     */
    public void unawareRefresh(){
        setPage(1);
        if (presenter != null)
            presenter.requestNR(0);
    }


    public SmartRefreshLayout getRefreshView() {
        return refreshView;
    }

    public void setRefreshView(SmartRefreshLayout refreshView) {
        this.refreshView = refreshView;
    }

    public ErrorHandlingManage<ErrorHandlingInfo> getErrorHandlingManage() {
        return errorHandlingManage;
    }

    public void setErrorHandlingManage(ErrorHandlingManage<ErrorHandlingInfo> errorHandlingManage) {
        this.errorHandlingManage = errorHandlingManage;
    }

    public BaseQuickAdapter<T, BaseViewHolder> getAdapter() {
        return adapter;
    }

    public void setAdapter(BaseQuickAdapter<T, BaseViewHolder> adapter) {
        this.adapter = adapter;
    }

    public void setPage(int page) {
        mPage = page;
    }

    public int getPage() {
        return mPage;
    }

    /**
     * A null list is treated as empty. Type 0 replaces the whole list, and an empty result is
     * reported to the error manager as state 1 with no info; type 1 appends, and an empty page
     * marks that there is no more data while mPage stays advanced.
     */
    public void loadSuccess(List<T> data,int type) {
        if (data == null){
            data = new ArrayList<>();
        }
        if (type == 0) {
            refreshView.finishRefresh();

            getAdapter().setNewData(data);
            if (data.size() > 0)
                errorHandlingManage.loadSuccess();
            else
                errorHandlingManage.loadFail(null, 1);
        } else if (type == 1) {
            if (data.size() != 0) {
                refreshView.finishLoadMore();
                getAdapter().addData(data);
            }else{
                refreshView.finishLoadMoreWithNoMoreData();
            }

        }
    }
    /**
     * Code -1 is not in the switch below, so it ends in error state 2.
     */
    public void loadFail(String message,int loadType) {
        loadFail(-1,message,loadType);
    }
    public void loadFail(int code,String message,int loadType) {

        if (loadType == 0) {
            refreshView.finishRefresh(false);
            // A failed refresh leaves the next refresh starting again from page 1.
            setPage(1);

            ErrorHandlingInfo errorHandlingInfo = new ErrorHandlingInfo();
            errorHandlingInfo.code = code;
            errorHandlingInfo.message = message;
            // these codes get error state 0, every other code gets state 2
            switch (code){
                case -1004:
                case -1002:
                case -1001:
                case -1000:
                    errorHandlingManage.loadFail(errorHandlingInfo, 0);
                    break;
                default:
                    errorHandlingManage.loadFail(errorHandlingInfo, 2);
                    break;
            }
        } else if (loadType  == 1) {
            // Undoes the increment from onLoadMore so a retry asks for the same page: page 3
            // failing drops back to 2, and the next pull requests 3 again.
            setPage(getPage() - 1);
            refreshView.finishLoadMore(false);
        }
    }
}
