/*
 * Drives the recently-studied screen. start sets the title and triggers a refresh. The refresh
 * flow then calls requestNR, which asks the model for the view's current page and reports success
 * or failure back to the view.
 */
package com.taltalio.zjyd_android_student.ui.recentlyStudied;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.CourseInfo;
import com.taltalio.zjyd_android_student.beans.ListPage;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class RecentlyStudiedPresenter extends BasePresenter<IRecentlyStudiedContract.IView> implements IRecentlyStudiedContract.IPresenter {
    private IRecentlyStudiedContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new RecentlyStudiedModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("最近学习");
        // Starts loading by triggering the refresh view rather than calling requestNR directly.
        // The first request therefore goes through the refresh flow.
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int type) {
        Map<String, Object> map = new HashMap<>();
        // The page number comes from the view, so the refresh manager's paging state decides which
        // page is requested. Each page holds 20 items.
        map.put("pageNum", getView().getPage());
        map.put("pageSize", 20);
        model.recentlyStudiedNR(getOwnActivity(), null, map, new OnNetWorkResponse<ListPage<CourseInfo>>() {
            @Override
            public void onSuccess(ListPage<CourseInfo> courseListBeanListPage) {
                // Hands back the page's data along with the same type it received, so the view can
                // match each result to the request that asked for it.
                getView().loadSuccess(courseListBeanListPage.data, type);
            }

            @Override
            public void onError(Throwable throwable, int code, String msg) {
                // Passes the error code and message to the view with the same type, so a failure
                // lands on the right refresh or load path.
                getView().loadFail(code, msg, type);
            }
        });
    }
}
