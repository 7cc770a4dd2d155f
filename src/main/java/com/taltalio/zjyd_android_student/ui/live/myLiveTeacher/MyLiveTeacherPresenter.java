/*
 * Loads the live-teacher list for the view. start sets the title and triggers an automatic
 * refresh. Each request then calls the model's teacher-list method and forwards either the whole
 * list or the error code and message to the view.
 */
package com.taltalio.zjyd_android_student.ui.live.myLiveTeacher;

import com.taltalio.zjyd_android_student.api.OnNetWorkResponse;
import com.taltalio.zjyd_android_student.beans.TeacherInfo;
import com.taltalio.zjyd_base.base.BasePresenter;

import java.util.List;

public class MyLiveTeacherPresenter extends BasePresenter<IMyLiveTeacherContract.IView> implements IMyLiveTeacherContract.IPresenter {

    private IMyLiveTeacherContract.IModel model;

    @Override
    protected void onInitModel() {
        model = new MyLiveTeacherModel();
    }

    @Override
    public void start() {
        getView().setPageTitle("我的直播老师");
        getView().getRefreshView().autoRefresh();
    }

    @Override
    public void requestNR(int type) {

        // No page number is sent, so the whole list arrives in one request, and type is only
        // echoed back to the view.
        model.myLiveTeacherList(getOwnActivity(), null, new OnNetWorkResponse<List<TeacherInfo>>() {

            @Override
            public void onSuccess(List<TeacherInfo> dataList) {
                getView().loadSuccess(dataList, type);
            }

            @Override
            public void onError(Throwable throwable, int code, String message) {
                getView().loadFail(code, message, type);
            }

        });

    }


}
