/*
 * Drives the course list screen. start sets the title to "My courses" and asks the view's refresh
 * layout to refresh. requestNR fetches one page of courses through CourseListModel and hands the
 * list, or the error code and message, back to the view with the type it received.
 */
package com.taltalio.zjyd_android_student.ui.courseList;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.responseVo.MainStudentCourseListRp;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.HashMap;
import java.util.Map;

public class CourseListPresenter extends BasePresenter<ICourseListContract.IView> implements ICourseListContract.IPresenter {
    private ICourseListContract.IModel model;

    @Override
    protected void onInitModel() {
        // requestNR uses this model, so it must be set before any request is made.
        model = new CourseListModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("我的课程");
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int type) {
        Map<String, Object> params = new HashMap<>();
        // The page number is read from the view on every call, and the page size is fixed at 20.
        params.put("pageNum", getView().getPage());
        params.put("pageSize", 20);
        // No loading dialog is passed, only the owning activity as lifecycle owner.
        model.studentCourseListNR(getOwnActivity(), null, params, new OnNetWorkResponse<MainStudentCourseListRp>() {
            @Override
            public void onSuccess(MainStudentCourseListRp data) {
                // Only the nested course.data list reaches the view, and type is passed back
                // unchanged in both callbacks.
                getView().loadSuccess(data.course.data, type);
            }

            @Override
            public void onError(Throwable throwable, int responseCode, String errorMessage) {
                getView().loadFail(responseCode, errorMessage, type);
            }
        });
    }
}
